/*
 * Binds an item layout with no variables. The constructor resolves the icon and four text views
 * from the inflated view, and the dirty flag only tracks whether a rebind pass is due.
 * executeBindings just clears that flag, because no view values are computed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DataBindingBase;

public final class SimpleItemBinding extends ItemBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings returns true until the first pass.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object valueObj, int bindingFieldIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int varID, Object fieldObj) {
      return true;
    }

    public SimpleItemBinding(View view) {
        // mapBindings fills a 6-slot array with no includes, taking ids from the map below.
        this(view, mapBindings(view, 6, null, sViewsWithIds));
    }

    private SimpleItemBinding(View view, Object[] bindings) {
        // Slot 1 is the icon, 5 the title, 3 the subtitle, 4 the price and 2 the description; slot
        // 0 is the root ConstraintLayout.
        super(null, view, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(2131362312, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131362736, 3);
        sViewsWithIds.put(2131362749, 4);
        sViewsWithIds.put(2131362733, 5);
    }
}
