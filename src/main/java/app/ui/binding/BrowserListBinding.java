/*
 * Binding for a list layout with nothing to bind: every setVariable call is accepted and ignored,
 * and executeBindings only clears the bit that invalidateAll set. The flag exists so
 * hasPendingBindings reports true between invalidateAll and the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the browser list layout; it has no variables to bind.
 */
public final class BrowserListBinding extends RecyclerHeaderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Only bit 1 is ever set here, by invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362807, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131362813, 3);
        sViewsWithIds.put(2131362509, 4);
        sViewsWithIds.put(2131361889, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing the value, so callers are told every variable
        // was handled.
        return true;
    }

    public BrowserListBinding(Object bindingComponent, View root, FrameLayout container,
                              RecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, root, container, recyclerView, titleView);
    }
}
