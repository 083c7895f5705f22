/*
 * Concrete shimmer binding that passes its views straight to ShimmerLoadingBinding and keeps only
 * a pending-pass flag; it binds no expressions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding extends ShimmerLoadingBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362393, 1);
        viewIdMap.put(2131362264, 2);
        viewIdMap.put(2131361973, 3);
    }

    /**
     * The constructor does not call invalidateAll, so dirtyFlags starts at 0 and
     * hasPendingBindings is false until invalidateAll sets it to 1.
     */
    public ShimmerPlaceholderBinding(Object obj, View view, View view2, View view3, View view4, ShimmerFrameLayout shimmerFrameLayout) {
        super(obj, view, view2, view3, view4, shimmerFrameLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to apply; clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class uses.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable id is accepted and ignored.
        return true;
    }
}
