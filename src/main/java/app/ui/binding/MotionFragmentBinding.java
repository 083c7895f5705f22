/*
 * Binds the visible variable to closeIconView through BindingAdapters.setVisible. setVisible sets
 * bit 1 and invalidateAll sets bit 2, and each then requests a rebind. executeBindings takes and
 * clears the bits and updates the icon when either bit is set. onFieldChange returns false for
 * every field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;

public final class MotionFragmentBinding extends MotionBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor neither invalidates nor requests a rebind, so nothing is
     * pending until setVisible or invalidateAll runs.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        Boolean isVisible;
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }

        isVisible = this.visible;
        // Mask 3 covers bit 1 (visible) and bit 2 (invalidateAll), and the value is unboxed only
        // when one of them is set. Example: setVisible(true) sets bit 1, 1 & 3 is nonzero, and
        // true is passed for closeIconView.
        boolean dirtyFlag = (l & 3L) != 0 ? safeUnbox(isVisible) : false;
        if ((l & 3L) != 0) {
            BindingAdapters.setVisible(closeIconView, dirtyFlag);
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
            // Bit 2 alone still matches mask 3, so the next pass reapplies the current visible
            // value.
            this.mDirtyFlags = 2L;
        }
        requestRebind();

    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object fieldObj, int modIndex) {
       return false;
    }

    @Override
    public final boolean setVariable(int varID, @Nullable Object varValue) {
        boolean result = true;
        switch (varID) {
            // Id 15 is the visible variable.
            case 15:
                setVisible((Boolean) varValue);
                break;
            default:
                result = false;
                break;
        }
     return result;
    }

  
    @Override
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Uses the same id 15 that setVariable dispatches on.
        notifyPropertyChanged(15);
        requestRebind();
    }

    public MotionFragmentBinding(Object view, View root, View bgView, View dividerView, ImageView iconView, ImageView rightIconView, ImageView closeIconView, MotionLayout layout, View footerView, TextView titleView, TextView message) {
        // Views pass straight through to MotionBaseBinding; no lookup happens here.
        super(view, root, bgView, dividerView, iconView, rightIconView, closeIconView, layout, footerView, titleView, message);
    }
    static {
        sViewsWithIds.put(2131362524, 2);
        sViewsWithIds.put(2131361996, 3);
        sViewsWithIds.put(2131362312, 4);
        sViewsWithIds.put(2131362755, 5);
        sViewsWithIds.put(2131362722, 6);
        sViewsWithIds.put(2131362299, 7);
        sViewsWithIds.put(2131362321, 8);
        sViewsWithIds.put(2131362214, 9);
        sViewsWithIds.put(2131361960, 10);
        sViewsWithIds.put(2131362749, 11);
        sViewsWithIds.put(2131361961, 12);
        sViewsWithIds.put(2131362757, 13);
    }
}
