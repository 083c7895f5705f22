/*
 * Builds a SwitchRowBinding from an inflated layout. The public constructor locates twelve binding
 * slots through viewsWithIds, and the private one passes five of them to the base class. The
 * binding itself has nothing to bind beyond a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import databinding.DataBindingBase;

public final class SwitchCardBinding extends SwitchRowBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(2131362269, 1);
        viewsWithIds.put(2131362228, 2);
        viewsWithIds.put(2131362754, 3);
        viewsWithIds.put(2131362043, 4);
        viewsWithIds.put(2131362250, 5);
        viewsWithIds.put(2131362304, 6);
        viewsWithIds.put(2131361968, 7);
        viewsWithIds.put(2131362745, 8);
        viewsWithIds.put(2131362741, 9);
        viewsWithIds.put(2131362639, 10);
        viewsWithIds.put(2131361986, 11);
    }

    public SwitchCardBinding(View view) {
        // Size 12 covers index 0, which is cast below to ConstraintLayout, and indexes 1 to 11
        // from viewsWithIds.
        this(view, DataBindingBase.mapBindings(view, 12, null, viewsWithIds));
    }

    // Receives the views found in the layout, indexed as in viewsWithIds.
    private SwitchCardBinding(View view, Object[] bindings) {
        // By position, the base stores index 7 as dividerFirst, 4 as dividerSecond, 2 as group, 5
        // as dividerThird and 10 as switchControl. So getButtonBgr returns the view at index 5,
        // and getSwitchButton returns the switch at index 10.
        super(null, view, (View) bindings[7], (View) bindings[4], (Group) bindings[2], (View) bindings[5], (SwitchCompat) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Overwrites the initial -1 with 1 and requests the first rebind.
        invalidateAll();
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
        return true;
    }
}
