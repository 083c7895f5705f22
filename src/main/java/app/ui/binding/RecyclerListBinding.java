/*
 * Builds a RecyclerBinding from an inflated layout. The public constructor locates the views
 * through viewsWithIds, and the private one hands the frame, list and title to the base class.
 * After that the binding has nothing to bind beyond a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import databinding.DataBindingBase;

public final class RecyclerListBinding extends RecyclerBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(2131362807, 1);
        viewsWithIds.put(2131362818, 2);
        viewsWithIds.put(2131362743, 3);
        viewsWithIds.put(2131362502, 4);
        viewsWithIds.put(2131361889, 5);
    }

    public RecyclerListBinding(View view) {
        // The array holds 6 entries: index 0, which is read below as a ConstraintLayout, plus
        // indexes 1 to 5 from viewsWithIds.
        this(view, DataBindingBase.mapBindings(view, 6, null, viewsWithIds));
    }

    // Receives the views found in the layout, indexed as in viewsWithIds.
    private RecyclerListBinding(View view, Object[] bindings) {
        // Takes index 5 as the frame, 4 as the list and 1 as the title. A layout with other view
        // types at these indexes fails here with ClassCastException.
        super(null, view, (FrameLayout) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Replaces the field's initial -1 with 1 and requests the first rebind.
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
