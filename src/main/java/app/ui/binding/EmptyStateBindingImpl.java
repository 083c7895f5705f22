/*
 * Binding on TitleBinding that takes its title view straight from the caller instead of mapping
 * the root. Its constructor neither sets mDirtyFlags nor calls invalidateAll, so the flags start
 * at Java's default 0. hasPendingBindings therefore returns false until invalidateAll is called,
 * and executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class EmptyStateBindingImpl extends TitleBinding {

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362312, 1);
        viewsWithIds.put(2131362791, 2);
        viewsWithIds.put(2131362285, 3);
        viewsWithIds.put(2131362214, 4);
    }

    public long mDirtyFlags;

    public EmptyStateBindingImpl(Object _bindingComponent, View _root, TextView titleView) {
        super(_bindingComponent, _root, titleView);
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
        // Returns true for every variable id and value, and stores nothing.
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
