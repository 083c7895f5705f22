/*
 * Abstract binding for a full-screen loading layout that holds one rootView and has zero observed
 * slots; the static inflate method builds it from an inflater.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import databinding.DataBindingBase;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.cynolia.authenticator.authent.R;

public abstract class OverlayBinding extends DataBindingBase {
    @NonNull
    public final View rootView;
    public static final int defaultId = 0;
    public OverlayBinding(Object _bindingComponent, View _root
        , View rootView
    ) {
        super(0, _root, _bindingComponent);

        this.rootView = rootView;
    }

    /** Inflates dialog_loading_full_screen into its binding. */
    public static OverlayBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must attach the returned
        // binding's root itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_loading_full_screen, null, false);
    }
}
