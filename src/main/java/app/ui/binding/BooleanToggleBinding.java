/*
 * Drives a row from three Boolean variables. Each setter stores its value, sets its own dirty bit
 * under the lock (1 expanded, 2 enabled, 4 selected) and asks for a rebind. executeBindings then
 * applies only the parts whose bits, or the full-rebind bit 8, are set. Expanded controls icon and
 * badge visibility, selected controls the badge state, and enabled controls the action-text state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;

public final class BooleanToggleBinding extends BooleanStateBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362524, 4);
        viewIdMap.put(2131362165, 5);
        viewIdMap.put(2131362829, 6);
        viewIdMap.put(2131362776, 7);
        viewIdMap.put(2131362214, 8);
        viewIdMap.put(2131361960, 9);
        viewIdMap.put(2131362749, 10);
    }

    @Override
    public final boolean setVariable(int field, Object variable) {
        // Variable ids 14, 19 and 15 route to the expanded, enabled and selected setters, and any
        // other id returns false. A value that is not a Boolean throws ClassCastException in the
        // cast.
        if (14 == field) {
            setExpanded((Boolean) variable);
        } else if (19 == field) {
            setEnabled((Boolean) variable);
        } else if (15 != field) {
            return false;
        } else {
            setSelected((Boolean) variable);
        }
        return true;
    }

    @Override
    public final void setExpanded(Boolean Expanded2) {
        this.expanded = Expanded2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The id notified here is the same one that setVariable maps to this setter.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled2) {
        this.enabled = enabled2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    public BooleanToggleBinding(Object _bindingComponent, View _root, View view, ImageView imageView, ImageView imageView2, View view2, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, view, imageView, imageView2, view2, textView, textView2, textView3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so bits that a setter sets during the pass wait
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean bool = this.expanded;
        Boolean bool2 = this.enabled;
        Boolean bool3 = this.selected;
        // 9 is 8 | 1: a full rebind or an expanded change.
        long expandedDirty = dirtyFlags & 9;
        boolean PSelected = false;
        int iconVisibility;
        int badgeVisibility;
        if (expandedDirty != 0) {
            boolean ExpansionChange = DataBindingBase.safeUnbox(bool);
            if (expandedDirty != 0) {
                dirtyFlags |= ExpansionChange ? 160 : 80;
            }
            // Expanded hides the icon with 4 (View.INVISIBLE, which keeps its space) and shows the
            // badge (0). Collapsed shows the icon and removes the badge with 8 (View.GONE).
            iconVisibility = ExpansionChange ? 4 : 0;
            badgeVisibility = ExpansionChange ? 0 : 8;
        } else {
            badgeVisibility = 0;
            iconVisibility = 0;
        }
        // 10 is 8 | 2 and 12 is 8 | 4. Values that are not dirty default to false and are not
        // applied.
        long enabledDirty = dirtyFlags & 10;
        boolean PEnabled = enabledDirty != 0 ? DataBindingBase.safeUnbox(bool2) : false;
        long selectedDirty = dirtyFlags & 12;
        if (selectedDirty != 0) {
            PSelected = DataBindingBase.safeUnbox(bool3);
        }
        if ((dirtyFlags & 9) != 0) {
            this.icon.setVisibility(iconVisibility);
            // The badge gets its visibility here and, under mask 12, a selected state below, so
            // the two can change independently.
            this.badgeIcon.setVisibility(badgeVisibility);
        }
        if (selectedDirty != 0) {
            BindingAdapters.applyState(this.badgeIcon, PSelected);
        }
        if (enabledDirty != 0) {
            BindingAdapters.applyState(this.actionText, PEnabled);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observed fields: all inputs arrive through the setters.
        return false;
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
            // 8 alone makes every mask (9, 10 and 12) match on the next pass.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
}
