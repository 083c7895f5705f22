package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import e0.i_2;

/**
 * Holds the views shared by the purchase header layouts. All four are final and are set only here.
 */
public abstract class PurchaseBaseBinding extends i_2 {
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
        // DEFAULT_FLAGS is always 0.
        DEFAULT_FLAGS = 0;
    }

    public PurchaseBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, View divider, TextView subtitleView, TextView titleView) {
        super(0, view, obj);
        this.container = constraintLayout;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}
