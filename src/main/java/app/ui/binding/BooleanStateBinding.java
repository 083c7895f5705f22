/*
 * Abstract row binding that holds a container, two icons, a divider and three texts, plus three
 * nullable Boolean flags. The flags are set only through abstract setters that a subclass
 * implements, and two getters expose the container and the badge icon under the row's tap and
 * delete names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class BooleanStateBinding extends DataBindingBase {
    public final TextView actionText;
    public final ImageView badgeIcon;
    public final View container;
    public final View divider;
    /**
     * Nullable: null is passed as is to the subclass setter and unboxed there with safeUnbox.
     */
    public Boolean enabled;
    public Boolean expanded;
    public final ImageView icon;
    public Boolean selected;
    public final TextView subtitle;
    public final TextView title;

    public BooleanStateBinding(Object obj, View view, View view2, ImageView imageView, ImageView imageView2, View view3, TextView textView, TextView textView2, TextView textView3) {
        // 0: this binding observes no fields, which matches a subclass whose onFieldChange always
        // returns false.
        super(0, view, obj);
        this.container = view2;
        this.icon = imageView;
        this.badgeIcon = imageView2;
        this.divider = view3;
        this.title = textView;
        this.subtitle = textView2;
        this.actionText = textView3;
    }

    public abstract void setExpanded(Boolean bool);

    public abstract void setSelected(Boolean bool);

    public abstract void setEnabled(Boolean bool);

    /** The row's tap target: the container. */
    public View getRootClicker() {
        return container;
    }

    /** The row's delete button: the badge icon. */
    public ImageView getBtnDelete() {
        return badgeIcon;
    }
}
