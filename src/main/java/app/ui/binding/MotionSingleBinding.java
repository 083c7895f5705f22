/*
 * Binding over the MotionBinding views that holds no bound values. invalidateAll marks it dirty
 * and asks for a rebind, executeBindings clears the mark, and only variable id 17 is accepted.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionSingleBinding extends MotionBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131362489, 1);
    }

    public MotionSingleBinding(Object obj, View view, MotionLayout motionLayout, View view2) {
        super(obj, view, motionLayout, view2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            // Any nonzero value would do. hasPendingBindings treats 2 as pending until
            // executeBindings resets it to 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Ids other than 17 return false, telling the caller the variable is not handled. Because
        // of the cast, a non-Boolean value for id 17 throws ClassCastException.
        if (17 != i) {
            return false;
        }
        Boolean enabled = (Boolean) obj;
        return true;
    }
}
