/*
 * Holds the views of a MotionLayout item layout plus a visible variable, and inflates that layout
 * through DataBindingUtil. The constructor stores views already resolved by a subclass. setVisible
 * is left to the subclass, which flags the change and rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import databinding.DataBindingBase;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.cynolia.authenticator.authent.R;

public abstract class MotionBaseBinding extends DataBindingBase {

    public static final int DEFAULT_FLAGS;

    public final ImageView arrowView;

    public final View backgroundView;

    public final ImageView closeIconView;

    public final View dividerView;

    public final ImageView iconView;

    @NonNull
    public final MotionLayout rootLayout;

    public final View footerView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Parameter names do not match the fields they fill. The first argument goes to the base as
     * its last argument and the second is the root. contentDescription fills iconView,
     * bindingAdapters fills closeIconView, entry fills rootLayout, visible fills footerView,
     * firstView fills titleView and previousProxy fills subtitleView.
     */
    public MotionBaseBinding(Object view, View bindingAdapter, View backgroundView, View dividerDrawable, ImageView contentDescription, ImageView arrowView, ImageView bindingAdapters, MotionLayout entry, View visible, TextView firstView, TextView previousProxy) {
        super(0, bindingAdapter, view);
        this.backgroundView = backgroundView;
        this.dividerView = dividerDrawable;
        this.iconView = contentDescription;
        this.arrowView = arrowView;
        this.closeIconView = bindingAdapters;
        this.rootLayout = entry;
        this.footerView = visible;
        this.titleView = firstView;
        this.subtitleView = previousProxy;
    }

    @Nullable
    public Boolean visible;

    public abstract void setVisible(@Nullable Boolean visible);

    /** Inflates item_pass_word into its binding. */
    public static MotionBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned binding is cast to MotionBaseBinding, so the layout's binding class must
        // extend it or the call fails with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_pass_word, parent, attachToParent);
    }
}
