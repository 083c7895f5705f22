/*
 * Concrete ListBinding that finds its views through a key table and binds no values.
 * executeBindings only clears the flags that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

public final class RecyclerListBinding2 extends ListBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, becomes 2 in the constructor, and any pass resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public RecyclerListBinding2(View root) {
        // Ten slots: the root ConstraintLayout in slot 0, with slots 1 to 9 filled from the key
        // table.
        this(root, DataBindingBase.mapBindings(root, 10, null, sViewsWithIds));
    }

    private RecyclerListBinding2(View root, Object[] view) {
        // Hands slots 7, 4, 2, 3 and 9 to ListBinding as the header, list, title, subtitle and
        // empty view.
        super(null, root, (View) view[7], (RecyclerView) view[4], (TextView) view[2], (TextView) view[3], (TextView) view[9]);
        ((ConstraintLayout) view[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No outputs depend on state, so clearing the bits is the whole pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object field, int bindingId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (18 == variableId) {
            Boolean visibility = (Boolean) value;
        } else {
            handled = false;
        }
        return handled;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362818, 1);
        sViewsWithIds.put(2131362756, 2);
        sViewsWithIds.put(2131362784, 3);
        sViewsWithIds.put(2131362505, 4);
        sViewsWithIds.put(2131362736, 5);
        sViewsWithIds.put(2131362828, 6);
        sViewsWithIds.put(2131361925, 7);
        sViewsWithIds.put(2131362799, 8);
        sViewsWithIds.put(2131362808, 9);
    }

}
