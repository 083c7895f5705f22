/*
 * Holds an item layout's icon and four text views, each marked non-null, for a subclass binding to
 * use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.DataBindingBase;

public abstract class TextItemBaseBinding extends DataBindingBase {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Arguments come in icon, title, subtitle, price, description order, the same order as
     * ItemBaseBinding's constructor.
     */
    public TextItemBaseBinding(Object obj, View view, ImageView icon, TextView title, TextView subtitle, TextView price, TextView desc) {
        super(0, view, obj);

        this.iconView = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.priceView = price;
        this.descriptionView = desc;
    }

}
