/*
 * Holds the single icon view of a layout binding, stored once by the constructor for subclasses to
 * use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import databinding.DataBindingBase;

public abstract class ImageBaseBinding extends DataBindingBase {

    @NonNull
    public final ImageView iconView;

    public ImageBaseBinding(Object bindingComponent, View root, ImageView icon) {
        super(0, root, bindingComponent);
        this.iconView = icon;
    }

}
