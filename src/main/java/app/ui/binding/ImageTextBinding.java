/*
 * Abstract binding base holding an icon ImageView and a title TextView, both set once in the
 * constructor, with zero observed slots passed to DataBindingBase.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.DataBindingBase;

public abstract class ImageTextBinding extends DataBindingBase {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    public ImageTextBinding(Object _bindingComponent, View _root
        , ImageView iconView, TextView titleView
    ) {
        super(0, _root, _bindingComponent);

        this.iconView = iconView;
        this.titleView = titleView;
    }
}
