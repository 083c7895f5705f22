/*
 * Abstract binding for an icon with title and subtitle texts; two getters expose the icon and the
 * title as a dialog's close and update buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class IconTextBinding2 extends DataBindingBase {
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView titleText;

    /** The push-update dialog's close button: the icon. */
    public ImageView getImgClose() {
        return icon;
    }

    /** The push-update dialog's update button: the title. */
    public TextView getButtonUpdate() {
        return titleText;
    }

    /**
     * Unlike the other bindings here, the binding component comes last. It is passed to the base
     * along with 0 observed-field slots.
     */
    public IconTextBinding2(View view, ImageView imageView, TextView textView, TextView textView2, Object obj) {
        super(0, view, obj);
        this.titleText = textView;
        this.icon = imageView;
        this.subtitleText = textView2;
    }
}
