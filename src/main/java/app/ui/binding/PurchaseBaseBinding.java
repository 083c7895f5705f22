/*
 * Holds a folder item's container, divider and two text views, and inflates that layout through
 * DataBindingUtil. The constructor stores views already resolved by a subclass, and no variables
 * are declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DataBindingBase;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.cynolia.authenticator.authent.R;

public abstract class PurchaseBaseBinding extends DataBindingBase {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Arguments come in container, divider, subtitle, title order; swapping the last two would
     * swap the text views.
     */
    public PurchaseBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, View divider, TextView subtitleView, TextView titleView) {
        super(0, view, obj);
        this.container = constraintLayout;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /** Inflates item_otp_folder into its binding. */
    public static PurchaseBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to PurchaseBaseBinding, so the layout's binding class must extend it
        // or the call fails with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_otp_folder, parent, attachToParent);
    }
}
