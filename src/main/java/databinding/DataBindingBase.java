package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The base of the app's binding classes: AndroidX's ViewDataBinding with the argument order the
 * generated bindings use (local field count, root, component) and view mapping without a
 * component.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    protected DataBindingBase(int localFieldCount, View root, Object component) {
        super(component, root, localFieldCount);
    }

    protected static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings((DataBindingComponent) null, root, numBindings, includes, viewsWithIds);
    }
}
