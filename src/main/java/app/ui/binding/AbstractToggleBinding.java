/*
 * Base binding for a layout with two image views, three text views and a checked flag. The
 * constructor keeps the given views in final fields for subclasses to use, and each subclass
 * decides how setChecked applies the flag. The static inflate builds a binding from
 * popup_small_menu.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.cynolia.authenticator.authent.R;

public abstract class AbstractToggleBinding extends DataBindingBase {

    public final ImageView leadingImage;

    public final ImageView trailingImage;

    /**
     * Unlike the view fields this one is mutable and public, so its value is whatever was last
     * assigned.
     */
    public Boolean checked;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public AbstractToggleBinding(Object viewBinding, View root, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        super(0, root, viewBinding);
        this.leadingImage = imageView;
        this.trailingImage = imageView2;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
    }

    public abstract void setChecked(Boolean bool);

    /** Inflates popup_small_menu into its binding. */
    public static AbstractToggleBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the root unattached, so the caller must add the
        // returned binding's root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.popup_small_menu, null, false);
    }
}
