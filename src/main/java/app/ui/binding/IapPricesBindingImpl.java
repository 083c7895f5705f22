/*
 * Binds the price section layout, which includes three copies of item_iap_05_price as price row
 * bindings, and marks one row active from the view model's counter LiveData. setVariable stores
 * the view model and sets bit 16. executeBindings then reads counter and registers it under local
 * field 1, so a later change reaches onFieldChange and sets bit 2; it maps the value 0, 1 or 2 to
 * the first, second or third row. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the three included bindings, so the rows follow the section.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DataBindingBase;
import androidx.lifecycle.LifecycleOwner;
import app.ui.hilt.StateViewModel;

public final class IapPricesBindingImpl extends IapPricesBinding {
    /**
     * There are thirteen slots: the root at 0, the three included price layouts at 1 to 3, and the
     * id table's views at 4 to 12.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(13);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        // Each included layout is placed under root index 0, in the slot given by the matching
        // entry of the second array.
        sIncludes.setIncludes(0, new String[]{"item_iap_05_price", "item_iap_05_price", "item_iap_05_price"}, new int[]{1, 2, 3}, new int[]{2131558505, 2131558505, 2131558505});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362579, 4);
        sViewsWithIds.put(2131362100, 5);
        sViewsWithIds.put(2131362818, 6);
        sViewsWithIds.put(2131362731, 7);
        sViewsWithIds.put(2131361968, 8);
        sViewsWithIds.put(2131361986, 9);
        sViewsWithIds.put(2131362672, 10);
        sViewsWithIds.put(2131362680, 11);
        sViewsWithIds.put(2131362684, 12);
    }

    public IapPricesBindingImpl(View viewImpl) {
        // mapBindings fills a 13-element array that the private constructor casts into typed
        // views.
        this(viewImpl, mapBindings(viewImpl, 13, sIncludes, sViewsWithIds));
    }

    private IapPricesBindingImpl(View viewImpl, Object[] mapBindings) {
        // Slots feed the base constructor in its parameter order: 8 header, 9 title, 5 divider, 1
        // and 2 the first two prices, 10 to 12 the labels, and 3 the third price.
        super(null, viewImpl, (View) mapBindings[8], (TextView) mapBindings[9], (View) mapBindings[5], (BaseFlowBinding) mapBindings[1], (BaseFlowBinding) mapBindings[2], (TextView) mapBindings[10], (TextView) mapBindings[11], (TextView) mapBindings[12], (BaseFlowBinding) mapBindings[3]);
        Space space = (Space) mapBindings[4];
        TextView extraLabel = (TextView) mapBindings[7];
        TextView extraTitle = (TextView) mapBindings[6];
        // included price bindings report to this binding as their container
        if (this.priceOne != null) {
            setContainedBinding(this.priceOne);
        }
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        if (this.priceTwo != null) {
            setContainedBinding(this.priceTwo);
        }
        if (this.priceThree != null) {
            setContainedBinding(this.priceThree);
        }
        setRootTag(viewImpl);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is the bit only invalidateAll sets. Together with 16 and 2 it makes up the mask
            // of 50 that executeBindings tests, so a full invalidation recomputes the selection.
            this.mDirtyFlags = 32;
        }
        // The included bindings are invalidated as well, so a full rebind also covers the price
        // rows.
        this.priceOne.invalidateAll();
        this.priceTwo.invalidateAll();
        this.priceThree.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for the whole section.
        if (this.priceOne.hasPendingBindings()) {
            return true;
        }
        if (this.priceTwo.hasPendingBindings()) {
            return true;
        }
        if (this.priceThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 32 is accepted; other ids return false without touching any state.
        if (32 != variableId) {
            return false;
        }
        this.viewModel = (StateViewModel) variable;
        synchronized (this) {
            // Bit 16 lies in the mask of 50, so the next executeBindings reads counter again from
            // the new view model.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(32);
        requestRebind();
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        // Each included binding gets the same owner as this one, so every row shares one
        // lifecycle.
        super.setLifecycleOwner(viewLifecycleOwner);
        this.priceOne.setLifecycleOwner(viewLifecycleOwner);
        this.priceTwo.setLifecycleOwner(viewLifecycleOwner);
        this.priceThree.setLifecycleOwner(viewLifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 2 and 3 arrive as BaseFlowBinding objects and id 1 as the MutableLiveData.
        // Each sets its own bit (0 to 1, 1 to 2, 2 to 4, 3 to 8), and only when fieldId is 0. Of
        // these bits, only bit 2 falls in the mask of 50 that executeBindings tests.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    BaseFlowBinding binding = (BaseFlowBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 8;
                        }
                        return true;
                    }
                    return false;
                }
                BaseFlowBinding binding2 = (BaseFlowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        BaseFlowBinding binding3 = (BaseFlowBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean selectFirst;
        boolean selectSecond;
        boolean selectThird;
        synchronized (this) {
            // The flags are read and cleared under the lock, so anything flagged during the rest
            // of this pass waits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StateViewModel viewModel2 = this.viewModel;
        // 50 combines bit 2 (counter changed), bit 16 (view model set) and bit 32 (full
        // invalidation).
        if ((dirtyFlags & 50) != 0) {
            Integer counter = null;
            androidx.lifecycle.MutableLiveData liveData = viewModel2 != null ? viewModel2.counter : null;
            // Registering under local field 1 ties the current counter LiveData to onFieldChange's
            // id 1 branch.
            updateLiveDataRegistration(1, liveData);
            // the current value picks which of the three prices is selected
            int status = DataBindingBase.unboxInt(liveData != null ? (Integer) liveData.getValue() : counter);
            // With counter 1, only selectSecond is true. Any value other than 0, 1 or 2 leaves all
            // three false.
            selectThird = status == 2;
            boolean statusSuccess = status == 0;
            selectSecond = status == 1;
            selectFirst = statusSuccess;
        } else {
            selectFirst = false;
            selectSecond = false;
            selectThird = false;
        }
        if ((50 & dirtyFlags) != 0) {
            // The three flags test distinct values, so at most one row is made active.
            this.priceOne.setActive(selectFirst);
            this.priceTwo.setActive(selectSecond);
            this.priceThree.setActive(selectThird);
        }
        // The included bindings run on every pass, even when no bit in 50 was set, so their own
        // pending changes are still applied.
        executeBindingsOn(this.priceOne);
        executeBindingsOn(this.priceTwo);
        executeBindingsOn(this.priceThree);
    }
}
