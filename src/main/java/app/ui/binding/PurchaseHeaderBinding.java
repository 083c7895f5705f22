/*
 * Keeps a dirty flag for a header binding that has no variables. invalidateAll sets bit 1 and
 * requests a rebind, and executeBindings only clears the flag, since no view values are computed.
 * hasPendingBindings therefore reports true between an invalidateAll and the next pass, and
 * onFieldChange returns false for every field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PurchaseHeaderBinding extends PurchaseBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not invalidate, so nothing is pending until
     * invalidateAll runs.
     */
    public long mDirtyFlags;


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object fieldObject, int btmCntr) {
       return false;
    }

    @Override
    public final boolean setVariable(int varID, Object fieldObj) {
       return true;
    }

    public PurchaseHeaderBinding(Object obj, View view, ConstraintLayout constraintLayout, View layout, TextView titleText, TextView desc) {
        // Views pass straight through to the base; the constructor does no lookup.
        super(obj, view, constraintLayout, layout, titleText, desc);

    }
    static {
        sViewsWithIds.put(2131362524, 1);
        sViewsWithIds.put(2131362309, 2);
        sViewsWithIds.put(2131362762, 3);
        sViewsWithIds.put(2131362763, 4);
        sViewsWithIds.put(2131362285, 5);
    }
}
