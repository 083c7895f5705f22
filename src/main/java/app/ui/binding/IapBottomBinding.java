/*
 * Binds a bottom purchase layout whose only variable, enabled, controls an icon's visibility, and
 * forwards lifecycle, invalidation and rebinding to the contained button binding. Setters OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, updates the icon, then runs the contained binding. Bit 1 marks a change reported for
 * observed field 0, bit 2 a new enabled value and bit 4 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DataBindingBase;
import androidx.lifecycle.LifecycleOwner;

public final class IapBottomBinding extends CodeEntryBinding {

    /**
     * Describes one include inside the slot-0 view whose binding lands in slot 2 of the 13-slot
     * array from mapBindings.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(13);
    /**
     * Maps view ids to the slots 3 to 12 they occupy in the mapBindings array, so that the
     * constructor can pick views by index.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings returns true before the first
     * executeBindings and mask 6 matches on that first pass.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during binding sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean enable = this.enabled;
        int iconVisibility = 0;
        // Mask 6 covers bit 2 (enabled changed) and bit 4 (invalidateAll); bit 1 alone does not
        // touch the icon. Example: setEnabled(false) sets bit 2, 2 & 6 is nonzero, and the icon
        // becomes INVISIBLE; with true the icon stays at 0, which is View.VISIBLE.
        if ((dirtyFlags & 6L) != 0L) {
            if (!safeUnbox(enable)) {
                iconVisibility = View.INVISIBLE;
            }
        }
        if((dirtyFlags & 6L) != 0L) {
            this.icon.setVisibility(iconVisibility);
        }
        // Runs the contained button binding after this binding's own views are updated.
        executeBindingsOn(this.button);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; when they are clear, pending work in the contained binding
        // still counts.
        if (this.button.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them: bit 4 alone matches mask 6, so the next
            // pass recomputes everything.
            this.mDirtyFlags = 4L;
        }
        this.button.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object fieldObj, int fieldIndex2) {

        // Only field index 0, an ItemTitleBinding, is observed; any other index is reported as
        // unhandled.
        return switch (fieldIndex){
            case 0 -> onChangeItemTitleLayoutBinding((ItemTitleBinding) fieldObj, fieldIndex2);
            default -> false;
        };
    }
    private boolean onChangeItemTitleLayoutBinding(ItemTitleBinding itemTitleLayoutBinding, int i) {
        // Only change id 0 marks this binding dirty; any other id is ignored and returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        super.setLifecycleOwner(viewLifecycleOwner);
        // Passes the owner on so that the contained binding's observers follow the same lifecycle.
        this.button.setLifecycleOwner(viewLifecycleOwner);
    }

    @Override
    public final boolean setVariable(int varId, Object val) {
        boolean result = true;
        switch (varId) {
            // Id 3 is the enabled variable, and setEnabled notifies with the same id.
            case 3:
                setEnabled((Boolean) val);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    public IapBottomBinding(View root) {
        // mapBindings fills a 13-slot array from the root, using the include table and the id map
        // below.
        this(root, mapBindings(root, 13, sIncludes, sViewsWithIds));
    }

    private IapBottomBinding(View root, Object[] bindings) {
        // Slot 2 holds the included title binding and slot 1 the icon; the other casts take views
        // by slot.
        super(null, root, (View) bindings[5], (View) bindings[8], (ItemTitleBinding) bindings[2], (View) bindings[11],
                (TextView) bindings[12], (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[10],
                (TextView) bindings[9]);
        // Registering the contained binding lets its changes reach onFieldChange.
        if (this.button != null) {
            setContainedBinding(this.button);
        }
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // invalidateAll() runs last, so every view field is assigned before all flags are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    static {
        // Places one layout_bottom_iap include inside the slot-0 view and stores its binding in
        // slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_bottom_iap"}, new int[]{2}, new int[]{2131558518});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362313, 3);
        sViewsWithIds.put(2131362238, 4);
        sViewsWithIds.put(2131361929, 5);
        sViewsWithIds.put(2131362300, 6);
        sViewsWithIds.put(2131362361, 7);
        sViewsWithIds.put(2131361938, 8);
        sViewsWithIds.put(2131362818, 9);
        sViewsWithIds.put(2131362813, 10);
        sViewsWithIds.put(2131361968, 11);
        sViewsWithIds.put(2131361986, 12);
    }
}
