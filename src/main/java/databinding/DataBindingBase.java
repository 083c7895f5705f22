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

    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings((DataBindingComponent) null, root, numBindings, includes, viewsWithIds);
    }

    /** Open to the layout mapper, which attaches each binding it builds to its root view. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    /** The unboxing helpers the bindings call under these names: null reads as false or 0. */
    public static boolean safeUnboxBoolean(Boolean value) {
        return safeUnbox(value);
    }

    public static boolean unboxBoolean(Boolean value) {
        return safeUnbox(value);
    }

    public static boolean isTrue(Boolean value) {
        return safeUnbox(value);
    }

    public static boolean toBool(Boolean value) {
        return safeUnbox(value);
    }

    public static int safeUnboxInt(Integer value) {
        return safeUnbox(value);
    }

    public static int safeUnboxInteger(Integer value) {
        return safeUnbox(value);
    }

    public static int unboxInt(Integer value) {
        return safeUnbox(value);
    }
}
