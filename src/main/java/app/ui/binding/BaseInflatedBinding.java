package app.ui.binding;

import android.view.View;

import databinding.DataBindingBase;

/**
 * Passes its three arguments straight to DataBindingBase and adds no views.
 */
public abstract class BaseInflatedBinding extends DataBindingBase {
    public BaseInflatedBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
