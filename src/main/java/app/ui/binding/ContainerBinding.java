/*
 * Abstract binding base that holds one view, rootView, and passes zero observed slots to
 * DataBindingBase; LoadingOverlayBindingImpl supplies that view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import databinding.DataBindingBase;

public abstract class ContainerBinding extends DataBindingBase {
    @NonNull
    public final View rootView;
    public ContainerBinding(Object _bindingComponent, View _root
        , View rootView
    ) {
        super(0, _root, _bindingComponent);

        this.rootView = rootView;
    }
}
