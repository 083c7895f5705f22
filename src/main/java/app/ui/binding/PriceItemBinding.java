/*
 * Binds the visible variable to iconView's visibility in a price row layout. setVisible sets bit 1
 * and invalidateAll sets bit 2, and each requests a rebind. executeBindings takes and clears the
 * bits, and when either bit is set it gives the icon View.VISIBLE (0) or View.INVISIBLE.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DataBindingBase;

public final class PriceItemBinding extends PriceItemBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the first pass updates the icon.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyID;
        synchronized(this) {
            dirtyID = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean isVisible = this.visible;
        int vis = 0;
        boolean visibilityFeature = false;
        // Mask 3 covers bit 1 (visible) and bit 2 (invalidateAll). Example: setVisible(false) sets
        // bit 1, 1 & 3 is nonzero, the unboxed value is false and iconView becomes INVISIBLE.
        if ((dirtyID & 3L) != 0L) {
            visibilityFeature = safeUnbox(isVisible);
            if ((dirtyID & 3L) != 0L) {
                if (visibilityFeature) {
                    dirtyID |= 8L;
                }
                else {
                    dirtyID |= 4L;
                }

            }

            if (!visibilityFeature) {
                vis = View.INVISIBLE;
            }
        }
        if ((dirtyID & 3L) != 0L) {
            this.iconView.setVisibility(vis);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone matches mask 3, so the next pass reapplies the current value.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object fieldObj, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int varID, Object varValue) {
        boolean result = true;
        switch (varID) {
            // Id 3 is the visible variable, and setVisible notifies with the same id.
            case 3:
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
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    public PriceItemBinding(View view) {
        // mapBindings fills a 10-slot array with no includes, taking ids from the map below.
        this(view, mapBindings(view, 10, null, sViewsWithIds));
    }

    private PriceItemBinding(View view, Object[] bindings) {
        // Slot 1 is the icon, slot 2 the arrow, slot 4 the background, slot 7 the divider, slot 9
        // the price and slot 8 the title; slot 0 is the root ConstraintLayout.
        super(null, view, (View) bindings[4], (View) bindings[7],
        (ImageView) bindings[1], (ImageView) bindings[2],
        (TextView) bindings[9], (TextView) bindings[8]);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(2131362313, 2);
        sViewsWithIds.put(2131362238, 3);
        sViewsWithIds.put(2131361929, 4);
        sViewsWithIds.put(2131362300, 5);
        sViewsWithIds.put(2131362361, 6);
        sViewsWithIds.put(2131361938, 7);
        sViewsWithIds.put(2131362818, 8);
        sViewsWithIds.put(2131362813, 9);
    }
}
