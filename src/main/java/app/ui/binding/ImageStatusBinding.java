/*
 * Abstract base that holds two icons, a label and an enabledState flag, and leaves to subclasses
 * how setActive turns that flag into view state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class ImageStatusBinding extends DataBindingBase {
    public Boolean enabledState;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView labelView;

    public abstract void setActive(Boolean bool);

    public ImageStatusBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView) {
        super(0, view, obj);
        leftIcon = imageView;
        rightIcon = imageView2;
        labelView = textView;
    }

    // The language row's names for its views and flag.

    public TextView getNameView() {
        return labelView;
    }

    public ImageView getFlagView() {
        return leftIcon;
    }

    /** Marks the row's language as the chosen one. */
    public void setIsSelected(Boolean selected) {
        // Dispatches to the subclass's setActive, so in ImageOverlayBinding this toggles only
        // rightIcon's visibility.
        setActive(selected);
    }
}
