/*
 * Holds an item layout's icon and four text views for a subclass such as SimpleItemBinding to fill
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class ItemBaseBinding extends DataBindingBase {

    public final ImageView iconView;

    public final TextView descriptionView;

    public final TextView priceView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Arguments arrive in icon, title, subtitle, price, description order, which differs from the
     * order the fields are declared in; callers must pass views in this order.
     */
    public ItemBaseBinding(Object object, View view, ImageView icon, TextView title, TextView subtitle, TextView price, TextView description) {
        super(0, view, object);
        this.iconView = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.priceView = price;
        this.descriptionView = description;
    }

}
