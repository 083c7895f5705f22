/*
 * Holds a price row's background, divider, icon, arrow and two text views, plus a visible
 * variable, for a subclass to bind. The constructor stores views that are already resolved, and
 * setVisible is left to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import databinding.DataBindingBase;

public abstract class PriceItemBaseBinding extends DataBindingBase {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView titleView;

    /**
     * Arguments follow the order background, divider, icon, arrow, price, title.
     */
    public PriceItemBaseBinding(Object object, View view, View bgView, View divider, ImageView icon, ImageView arrow, TextView price, TextView title) {
        super(0, view, object);
        this.backgroundView = bgView;
        this.dividerView = divider;
        this.iconView = icon;
        this.arrowView = arrow;
        this.priceView = price;
        this.titleView = title;
    }

    @Nullable
    public Boolean visible;

    public abstract void setVisible(@Nullable Boolean visible);
}
