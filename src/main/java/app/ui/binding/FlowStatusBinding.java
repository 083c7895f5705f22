/*
 * Drives one Boolean, enabledState, into the visibility of an icon and a price label. setActive
 * stores the value, sets dirty bit 1 and requests a rebind. invalidateAll sets bit 2, and
 * executeBindings applies the value whenever either bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;

/**
 * Shows or hides its icon and its label together from the single enabledState flag; the row itself
 * stays, for its screen to select.
 */
public final class FlowStatusBinding extends BaseFlowBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces them with 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FlowStatusBinding(View root) {
        // Six slots: the root sits in slot 0, and the keys in the table below fill slots 3 to 5.
        this(root, DataBindingBase.mapBindings(root, 6, null, sViewsWithIds));
    }

    private FlowStatusBinding(View root, Object[] view) {
        // Passes slots 1, 5, 4 and 2 to the base constructor in its parameter order.
        super(null, root, (ImageView) view[1], (TextView) view[5], (TextView) view[4], (TextView) view[2]);
        iconView.setTag(null);
        rootLayout = (ConstraintLayout) view[0];
        rootLayout.setTag(null);
        priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under one lock keeps a concurrent setActive from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean enabledState = this.enabledState;
        // 3 = bits 1 and 2. A null enabledState unboxes to false, so the icon and label are hidden.
        long j = 3L & dirtyFlags;
        boolean visible;
        if (j != 0) {
            visible = DataBindingBase.safeUnbox(enabledState);
        } else {
            visible = false;
        }
        if (j != 0) {
            BindingAdapters.setVisible(iconView, visible);
            BindingAdapters.setVisible(priceView, visible);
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
            // Assigns rather than ORs; bit 2 falls inside mask 3, so the next pass reapplies
            // visibility.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object field, int bindingId) {
        // Nothing is observed here, so there are no field changes to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Variable id 1 must match the id passed to notifyPropertyChanged in setActive.
        if (1 == variableId) {
            setActive((Boolean) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setActive(Boolean enabledState) {
        this.enabledState = enabledState;
        synchronized (this) {
            // Bit 1 makes the next executeBindings reapply the icon and price visibility.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362158, 3);
        sViewsWithIds.put(2131362789, 4);
        sViewsWithIds.put(2131362788, 5);
    }

}
