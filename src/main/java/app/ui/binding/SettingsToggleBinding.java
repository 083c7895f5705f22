/*
 * Binds three Boolean variables, expanded, active and checked, to the icons and texts of a
 * settings row. Each setter stores its value, sets one bit in mDirtyFlags (1, 2 or 4) and requests
 * a rebind, while invalidateAll sets bit 8 instead. executeBindings takes and clears the flags
 * under the lock and updates only the view groups whose mask, the variable's bit plus bit 8, is
 * set. No observed fields are registered, so onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;

public final class SettingsToggleBinding extends PopupOptionsBinding {

    /**
     * Maps view ids to slots 12 to 16 of the array built by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    // bit 1: expanded, bit 2: active, bit 4: checked, bit 8: full rebind
    public long mDirtyFlags;
    public final ImageView collapsedImage;
    public final ImageView expandedImage;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362353, 12);
        sViewsWithIds.put(2131362318, 13);
        sViewsWithIds.put(2131362781, 14);
        sViewsWithIds.put(2131362809, 15);
        sViewsWithIds.put(2131362355, 16);
    }

    public SettingsToggleBinding(View root) {
        // 17 is the size of the bindings array, slots 0 to 16.
        this(root, mapBindings(root, 17, null, sViewsWithIds));
    }

    private SettingsToggleBinding(View root, Object[] bindings) {
        // Slot 14 is filled from the id map; the other views passed to the base come from slots 1
        // to 10.
        super(null, root, (ImageView) bindings[9], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[3], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[14]);
        // All bits are set so nothing is skipped before the first pass. invalidateAll below then
        // replaces them with the full-rebind bit alone.
        this.mDirtyFlags = -1L;
        this.titleIcon.setTag(null);
        this.subtitleIcon.setTag(null);
        this.valueIcon.setTag(null);
        this.informationIcon.setTag(null);
        this.activeIndicator.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ImageView imageView = (ImageView) bindings[11];
        this.collapsedImage = imageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) bindings[8];
        this.expandedImage = imageView2;
        imageView2.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.informationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean collapsed;
        boolean isChecked;
        int collapsedVisibility;
        int expandedVisibility;
        long dirtyFlags;
        boolean isExpanded;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean expandedValue = this.expanded;
        Boolean activeValue = this.active;
        Boolean checkedValue = this.checked;
        // Starts as VISIBLE, but it is applied only under mask 10, where it is always recomputed
        // first.
        int activeVisibility = 0;
        // Mask 9 is the expanded bit plus the full-rebind bit. Expanded true gives collapsedImage
        // GONE (8) and expandedImage VISIBLE (0), deactivates the title views and activates the
        // information views; false gives the reverse.
        if ((dirtyFlags & 9) != 0) {
            isExpanded = DataBindingBase.isTrue(expandedValue);
            if ((dirtyFlags & 9) != 0) {
                // Bits 16 to 512 lie above bit 8, so the masks 9, 10 and 12 checked later are
                // unaffected.
                dirtyFlags = isExpanded ? dirtyFlags | 544 : dirtyFlags | 272;
            }
            if (isExpanded) {
                collapsedVisibility = 8;
            } else {
                collapsedVisibility = 0;
            }
            collapsed = !isExpanded;
            if (isExpanded) {
                expandedVisibility = 0;
            } else {
                expandedVisibility = 8;
            }
        } else {
            // Never read, because the view updates for this group are guarded by the same mask 9.
            isExpanded = false;
            collapsed = false;
            expandedVisibility = 0;
            collapsedVisibility = 0;
        }
        long activeDirty = 10 & dirtyFlags;
        if (activeDirty != 0) {
            boolean isActive = DataBindingBase.isTrue(activeValue);
            if (activeDirty != 0) {
                dirtyFlags = isActive ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            // An inactive row hides the value icon, the indicator and the value text together.
            if (isActive) {
                activeVisibility = 0;
            } else {
                activeVisibility = 8;
            }
        }
        long checkedDirty = 12 & dirtyFlags;
        if (checkedDirty != 0) {
            isChecked = DataBindingBase.isTrue(checkedValue);
        } else {
            isChecked = false;
        }
        if ((9 & dirtyFlags) != 0) {
            BindingAdapters.setActivatedState(this.titleIcon, collapsed);
            BindingAdapters.setActivatedState(this.informationIcon, isExpanded);
            this.collapsedImage.setVisibility(collapsedVisibility);
            this.expandedImage.setVisibility(expandedVisibility);
            BindingAdapters.setActivatedState(this.titleView, collapsed);
            BindingAdapters.setActivatedState(this.informationView, isExpanded);
        }
        // checked activates four views at once. valueIcon and valueView also take their visibility
        // from active below, so both variables can change these two views in one pass.
        if (checkedDirty != 0) {
            BindingAdapters.setActivatedState(this.subtitleIcon, isChecked);
            BindingAdapters.setActivatedState(this.valueIcon, isChecked);
            BindingAdapters.setActivatedState(this.subtitleView, isChecked);
            BindingAdapters.setActivatedState(this.valueView, isChecked);
        }
        if ((dirtyFlags & 10) != 0) {
            this.valueIcon.setVisibility(activeVisibility);
            this.activeIndicator.setVisibility(activeVisibility);
            this.valueView.setVisibility(activeVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches masks 9, 10 and 12, so the next pass applies all three
            // variables.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observed fields, so there is nothing to mark dirty here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable ids 13, 26 and 9 go through the setters, which also notify and request a
        // rebind; any other id returns false.
        if (13 == variableId) {
            setExpanded((Boolean) variable);
        } else if (26 == variableId) {
            setActive((Boolean) variable);
        } else if (9 == variableId) {
            setChecked((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setChecked(Boolean bool) {
        this.checked = bool;
        synchronized (this) {
            // Bit 4 matches only mask 12, so only the checked views are updated.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setExpanded(Boolean bool) {
        this.expanded = bool;
        synchronized (this) {
            // Bit 1 matches only mask 9, the expanded group.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setActive(Boolean bool) {
        this.active = bool;
        synchronized (this) {
            // Bit 2 matches only mask 10, the visibility of the active group.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }
}
