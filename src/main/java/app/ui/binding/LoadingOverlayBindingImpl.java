/*
 * Binding on ContainerBinding that receives its rootView directly instead of mapping the layout,
 * and binds no variable or observable. Its constructor leaves mDirtyFlags at 0, so nothing is
 * pending until invalidateAll sets 0x1. executeBindings clears the flag and updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

public final class LoadingOverlayBindingImpl extends ContainerBinding {

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362068, 1);
    }

    public long mDirtyFlags;

    public LoadingOverlayBindingImpl(Object _bindingComponent, View _root, View rootView) {
        super(_bindingComponent, _root, rootView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
