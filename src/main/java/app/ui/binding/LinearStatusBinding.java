/*
 * Turns enabledState into the selected state of its LinearLayout container. setActive stores the
 * value and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings reapplies the
 * selection when either bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;

/**
 * Marks the container selected from enabledState; the row itself stays, for its screen to select.
 * The three text views are never changed here.
 */
public final class LinearStatusBinding extends StatusBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set and is replaced by 2 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout container;

    public LinearStatusBinding(View root) {
        // Four slots: the root container in slot 0 and the three text views in slots 1 to 3, the
        // latter found through the key table.
        this(root, DataBindingBase.mapBindings(root, 4, null, sViewsWithIds));
    }

    private LinearStatusBinding(View root, Object[] view) {
        // Slot 2 becomes primaryText, slot 3 becomes secondaryText and slot 1 becomes
        // tertiaryText.
        super(null, root, (TextView) view[2], (TextView) view[3], (TextView) view[1]);
        container = (LinearLayout) view[0];
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setActive that arrives during the pass leaves bit 1
            // set for the next one.
            mDirtyFlags = 0L;
        }

        Boolean enabledState = this.enabledState;
        long j = 3L & dirtyFlags;
        // 3 = bits 1 and 2. A null enabledState unboxes to false: not selected.
        boolean visibility = j != 0 ? DataBindingBase.safeUnbox(enabledState) : false;

        if (j != 0) {
            // Example: setActive(true) sets bit 1, so the next pass calls setSelected(container,
            // true).
            BindingAdapters.setSelected(container, visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        // Nothing is observed here, so field changes are never handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Id 1 is the same id that setActive announces through notifyPropertyChanged.
        if (1 == variableId) {
            setActive((Boolean) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setActive(Boolean isActive) {
        this.enabledState = isActive;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362790, 1);
        sViewsWithIds.put(2131362788, 2);
        sViewsWithIds.put(2131362789, 3);
    }

}
