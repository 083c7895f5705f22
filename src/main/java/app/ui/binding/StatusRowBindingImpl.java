/*
 * Binding on IconTextBinding that receives its icon and title views from the caller and binds
 * nothing else. Its constructor leaves mDirtyFlags at 0. invalidateAll sets 0x1 and calls
 * requestRebind, hasPendingBindings is true while any bit is set, and executeBindings clears the
 * bits without updating either view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class StatusRowBindingImpl extends IconTextBinding {

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362268, 1);
        viewsWithIds.put(2131362676, 2);
        viewsWithIds.put(2131362261, 3);
    }

    public long mDirtyFlags;

    public StatusRowBindingImpl(Object _bindingComponent, View _root, ImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, iconView, titleView);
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
        // Every variable id returns true, and nothing is stored.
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
