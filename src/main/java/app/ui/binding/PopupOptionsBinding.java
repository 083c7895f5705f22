/*
 * Gives the options popup's binding: ten final view fields set once by the constructor, and three
 * nullable Boolean flags. A subclass applies each flag through its abstract setter. The
 * app.ui.dialog extensions call those setters under the popup's own names, such as setFolderOnTop
 * and setSelected. inflate builds the binding from popup_more_options with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cynolia.authenticator.authent.R;

import databinding.DataBindingBase;

/**
 * Views of the list screens' options popup: five rows with their icons. Subclasses store the
 * expanded, active and checked flags through the abstract setters.
 */
public abstract class PopupOptionsBinding extends DataBindingBase {

    public final ImageView titleIcon;
    public final ImageView subtitleIcon;
    public final ImageView valueIcon;
    public final ImageView informationIcon;
    public final ImageView activeIndicator;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView informationView;
    public final TextView footerView;

    /**
     * Nothing in this class writes these three flags, so they stay null until a subclass or a
     * caller sets them.
     */
    public Boolean expanded;
    public Boolean active;
    public Boolean checked;

    public PopupOptionsBinding(Object bindingComponent, View root, ImageView titleIcon, ImageView subtitleIcon,
                               ImageView valueIcon, ImageView informationIcon, ImageView activeIndicator,
                               TextView titleView, TextView subtitleView, TextView valueView,
                               TextView informationView, TextView footerView) {
        super(0, root, bindingComponent);
        this.titleIcon = titleIcon;
        this.subtitleIcon = subtitleIcon;
        this.valueIcon = valueIcon;
        this.informationIcon = informationIcon;
        this.activeIndicator = activeIndicator;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.informationView = informationView;
        this.footerView = footerView;
    }

    /**
     * Reached through setFolderOnTop; setActive is reached through setEditVisible, and setChecked
     * through setSelected and setHasItems.
     */
    public abstract void setExpanded(Boolean expanded);

    public abstract void setActive(Boolean active);

    public abstract void setChecked(Boolean checked);

    /** Inflates popup_more_options into its binding. */
    public static PopupOptionsBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root unattached, so the caller must place it itself.
        // The generic result is cast to PopupOptionsBinding on return, so the binding generated
        // for this layout has to extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.popup_more_options, null, false);
    }
}
