/*
 * Turns two flags into view state for the browser info layout. Variable 7 stores secureFlag and
 * marks bit 1; variable 17, or setSecure, stores pendingFlag and marks bit 2; invalidateAll sets
 * bit 4, which counts for both. executeBindings takes and clears the bits under the lock, recolors
 * the list background when bit 1 or 4 is set, and updates the icon and footer when bit 2 or 4 is
 * set. Bits from several setters accumulate until a pass clears them.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;
import text.FontCache;

/**
 * Binds the list background color and the footer text and icon of the browser info layout.
 */
public final class BrowserInfoBinding extends BrowserInfoBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Dirty bits: 1 secureFlag, 2 pendingFlag, 4 everything; read and written under this object's
     * lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131361989, 4);
        sViewsWithIds.put(2131361974, 5);
        sViewsWithIds.put(2131362756, 6);
        sViewsWithIds.put(2131362818, 7);
        sViewsWithIds.put(2131362164, 8);
        sViewsWithIds.put(2131362820, 9);
        sViewsWithIds.put(2131362814, 10);
        sViewsWithIds.put(2131362796, 11);
        sViewsWithIds.put(2131362749, 12);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        if (7 == variableId) {
            this.secureFlag = (Boolean) value;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(7);
            requestRebind();
            handled = true;
        } else if (17 == variableId) {
            this.setSecure((Boolean) value);
            handled = true;
        }
        return handled;
    }


    @Override
    public final void executeBindings() {
        int color;
        long dirtyBits;
        synchronized (this) {
            // Copying and clearing under the lock lets a setter that runs during the pass set bits
            // for the next pass instead of having them wiped.
            dirtyBits = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean secureFlag = this.secureFlag;
        Boolean pendingFlag = this.pendingFlag;

        long securityFlagBit1 = dirtyBits & 0x5L;
        boolean pendingFlag_1 = false;

        // Runs for bit 1 or 4 (mask 0x5); true picks the first color id, false the second, both
        // resolved against the list's context.
        if (securityFlagBit1 != 0L) {
            boolean securityFlag_1 = DataBindingBase.safeUnboxBoolean(secureFlag);
            if (securityFlagBit1 != 0L) {
                dirtyBits |= securityFlag_1 ? 0x40L : 0x20L;
            }
            Context context;
            int colorId;
            if (securityFlag_1) {
                context = this.recyclerView.getContext();
                colorId = 2131099900;
            } else {
                context = this.recyclerView.getContext();
                colorId = 2131099682;
            }
            color = context.getColor(colorId);
        } else {
            // Left at 0 when bits 1 and 4 are clear; the background step below is guarded by the
            // same 0x5 mask, so this 0 is never applied.
            color = 0;
        }

        String text;
        long dirtyBits2 = dirtyBits & 0x6L;
        // Runs for bit 2 or 4 (mask 0x6); the one unboxed pendingFlag both shows or hides the icon
        // and picks one of two footer strings.
        if (dirtyBits2 != 0L) {
            pendingFlag_1 = DataBindingBase.safeUnboxBoolean(pendingFlag);
            if (dirtyBits2 != 0L) {
                dirtyBits |= pendingFlag_1 ? 0x10L : 0x8L;
            }

            text = this.footer.getResources().getString(pendingFlag_1 ? 2131886141 : 2131886173);
        } else {
            text = null;
        }

        if ((dirtyBits & 0x6L) != 0L) {
            BindingAdapters.setVisible(this.icon, pendingFlag_1);
            FontCache.setText(this.footer, text);
        }

        if ((dirtyBits & 0x5L) != 0L) {
            // A new ColorDrawable is created on every pass that reaches this step.
            this.recyclerView.setBackground(new ColorDrawable(color));
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds pending bits; bit 4 alone already selects both groups.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public BrowserInfoBinding(Object bindingComponent, View root, TextView title, TextView subtitle,
                              ImageView icon, MotionLayout motionLayout, RecyclerView recyclerView,
                              TextView summary, TextView detail, TextView label, TextView footer) {
        super(bindingComponent, root, title, subtitle, icon, motionLayout, recyclerView, summary,
                detail, label, footer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setSecure(Boolean secure) {
        // Stores into pendingFlag, not secureFlag, and marks bit 2, so it changes the icon and
        // footer but not the background.
        this.pendingFlag = secure;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(17);
        requestRebind();
    }
}
