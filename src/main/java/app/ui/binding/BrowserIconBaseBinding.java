package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;

/**
 * Base binding for a browser list item with two icons and two texts.
 */
public abstract class BrowserIconBaseBinding extends DataBindingBase {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView label;
    public final TextView subtitle;

    /**
     * Both are set only through the abstract setters below, which subclasses implement.
     */
    public Boolean favoriteFlag;
    public Boolean pendingFlag;

    public BrowserIconBaseBinding(Object component, View view, ImageView leftIcon, ImageView rightIcon, TextView label, TextView subtitle) {
        // No observed fields; values arrive only through the setters.
        super(0, view, component);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
        this.subtitle = subtitle;
    }

    public abstract void setFavorite(Boolean favorite);

    public abstract void setPending(Boolean pending);

    // The appearance row's names for its views and flags.

    public TextView getTitleView() {
        return label;
    }

    public ImageView getIconView() {
        return leftIcon;
    }

    /** Marks the row's mode as the chosen one. */
    public void setIsSelected(Boolean selected) {
        setFavorite(selected);
    }

    public void setShowSubtitle(Boolean show) {
        setPending(show);
    }
}
