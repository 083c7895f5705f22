/*
 * Binds the main purchase screen: three label strings, a visibility flag and the view model's
 * state decide which views, icons and included price rows are shown. Setters and change callbacks
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears the bits,
 * computes values only for the dirty groups, applies them, then runs the three included price
 * bindings. The bits are 1, 4 and 8 for changes in observed fields 0, 2 and 3, 2 for the state
 * live data, 16 for labels, 32 for viewModel, 64 for visible and 128 for a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import viewmodel.IapViewModel;

public final class MainFragmentBinding extends FragmentBaseBinding {

    /**
     * Declares three price-row includes inside the slot-1 view, whose bindings land in slots 10 to
     * 12 of the 35-slot array.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(35);
    /**
     * Maps view ids to slots 13 to 34 of the mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so every mask matches on the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long l;
        // Copying and clearing under the lock keeps any bits set by a concurrent setter for the
        // next pass.
        synchronized(this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String[] string = this.labels;
        IapViewModel viewModel = this.viewModel;
        Boolean visible = this.visible;
        String finalSub = null;
        String finalTit = null;
        String str = null;
        boolean visibility = false;
        boolean isLoaded = false;

        int vis = 0;
        boolean isSuccess = false;


        // 0x90 is bit 16 (labels) plus bit 128 (invalidateAll). Missing entries become null: for
        // labels {"a", "b"}, firstLabel gets "a", secondLabel "b" and thirdLabel null, and a null
        // array leaves all three null.
        if ((l & 0x90L) != 0L && string != null) {

            finalSub = string.length > 0 ? string[0] : null;
            str = 2 >= string.length ? null : string[2];
            finalTit = 1 >= string.length ? null : string[1];
        }

        // 0xa2 is bit 2 (state changed), bit 32 (new viewModel) and bit 128. Registering at field
        // index 1 makes later state changes come back through onFieldChange as bit 2; with a null
        // viewModel, null is registered instead.
        if ((l & 0xa2L) != 0L) {
            androidx.lifecycle.MutableLiveData status = viewModel != null ? viewModel.state : null;
            updateLiveDataRegistration(1, status);
            int statusValue = safeUnbox(status != null ? (Integer) status.getValue() : null);

            // At most one of the three flags is true. State 1 passes true for actionIcon,
            // priceBinding and summaryText, state 0 for secondaryPriceBinding, and state 2 for
            // secondaryActionIcon, tertiaryPriceBinding and footnoteText. Example: state 2 makes
            // only visibility true, so summaryText receives false and footnoteText true.
            isLoaded = statusValue == 1;
            isSuccess = statusValue == 0;
            visibility = statusValue == 2;
        }

        // 0xc0 is bit 64 (visible) plus bit 128; vis becomes 0 (View.VISIBLE) or View.INVISIBLE
        // for helperText.
        if ((l & 0xc0L) != 0L) {
            boolean isVisible = safeUnbox(visible);
            vis = isVisible ? 0 : View.INVISIBLE;
        }

        // Values are applied by group with the same masks, so a labels-only change (bit 16)
        // touches only the three label views.
        if ((l & 0xa2L) != 0L) {
            BindingAdapters.setVisible(this.actionIcon, isLoaded);
            this.priceBinding.setActive(isLoaded);
            this.secondaryPriceBinding.setActive(isSuccess);
            BindingAdapters.setVisible(this.secondaryActionIcon, visibility);
            this.tertiaryPriceBinding.setActive(visibility);
            BindingAdapters.setVisible(this.summaryText, isLoaded);
            BindingAdapters.setVisible(this.footnoteText, visibility);
        }

        if ((l & 0xc0L) != 0L) {
            this.helperText.setVisibility(vis);
        }

        if ((l & 0x90L) != 0L) {
            TextViewBindingAdapter.setText(this.firstLabel, finalSub);
            TextViewBindingAdapter.setText(this.secondLabel, finalTit);
            TextViewBindingAdapter.setText(this.thirdLabel, str);
        }

        // The included price bindings run after this binding's views, each on its own dirty flags.
        executeBindingsOn(this.secondaryPriceBinding);
        executeBindingsOn(this.priceBinding);
        executeBindingsOn(this.tertiaryPriceBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; otherwise any included binding with pending work also
            // counts.
            if (this.mDirtyFlags != 0)
                return true;

        }

        if (this.secondaryPriceBinding.hasPendingBindings())
            return true;

        if (this.priceBinding.hasPendingBindings())
            return true;

        if (this.tertiaryPriceBinding.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 128 alone matches all three masks, so the next pass recomputes labels, state and
            // visibility.
            this.mDirtyFlags = 128L;
        }

        this.secondaryPriceBinding.invalidateAll();
        this.priceBinding.invalidateAll();
        this.tertiaryPriceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object fieldObj, int changeType) {
    // Indices 0, 2 and 3 are StatusBinding includes and index 1 is the state live data; each maps
    // to its own bit.
    return  switch (fieldIndex){
        case 0-> onChange((StatusBinding) fieldObj, changeType, 1L);
        case 1-> onChange((androidx.lifecycle.MutableLiveData) fieldObj, changeType, 2L);
        case 2-> onChange((StatusBinding) fieldObj, changeType, 4L);
        case 3-> onChange((StatusBinding) fieldObj, changeType, 8L);
        default ->  false;
    };
    }

    // Sets the dirty bit of a tracked include or live data once it reports a change.
    private boolean onChange(Object source, int changeType, long flag) {
        // Only change id 0 marks the binding dirty; other ids return false and leave the flags as
        // they are.
        return switch (changeType) {
            case 0 -> {
                synchronized (this) {
                    this.mDirtyFlags |= flag;
                }
                yield true;
            }
            default -> false;
        };
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.secondaryPriceBinding.setLifecycleOwner(lifecycleOwner);
        this.priceBinding.setLifecycleOwner(lifecycleOwner);
        this.tertiaryPriceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int varIndex, Object object) {
       return switch (varIndex) {
            // Ids 21, 32 and 3 are labels, viewModel and visible, matching the ids that each path
            // notifies with.
            case 21 -> {
                setLabels((String[]) object);
                yield true;
            }
            case 32 -> {
                // viewModel has no setter, so this case sets bit 32, notifies and requests the
                // rebind itself.
                viewModel = (IapViewModel) object;
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                notifyPropertyChanged(32);
                requestRebind();
                yield true;
            }
            case 3 -> {
                setVisible((Boolean) object);
                yield true;
            }
            default -> false;
        };
    }

    @Override
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // Bit 64 feeds mask 0xc0, so only helperText changes on the next pass.
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setLabels(String[] labels) {
        this.labels = labels;
        synchronized (this) {
            // Bit 16 feeds mask 0x90, so only the three label views change on the next pass.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    public MainFragmentBinding(View view) {
        // mapBindings fills a 35-slot array from the view, using the include table and the id map
        // below.
        this(view, mapBindings(view, 35, sIncludes, sViewsWithIds));
    }

    private MainFragmentBinding(View view, Object[] bindings) {
        // Slots 10, 11 and 12 hold the included price bindings, and slot 1 is the ConstraintLayout
        // that contains them; the other casts take views by slot.
        super(null, view, 
                (ImageView) bindings[5],
                (StatusBinding) bindings[11],
                (View) bindings[13],
                (View) bindings[22],
                (TextView) bindings[17],
                (TextView) bindings[25],
                (View) bindings[14],
                (FrameLayout) bindings[21],
                (ImageView) bindings[23],
                (Group) bindings[16],
                (ImageView) bindings[15],
                (StatusBinding) bindings[10],
                (ImageView) bindings[7],
                (StatusBinding) bindings[12],
                (TextView) bindings[9],
                (TextView) bindings[27],
                (TextView) bindings[32],
                (TextView) bindings[33],
                (TextView) bindings[26],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[24],
                (TextView) bindings[8],
                (TextView) bindings[19]);

        this.actionIcon.setTag(null);
        // Each non-null include is registered so that its changes reach onFieldChange.
        if (this.priceBinding != null) {
            setContainedBinding(this.priceBinding);
        }
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (this.secondaryPriceBinding != null) {
            setContainedBinding(this.secondaryPriceBinding);
        }
        this.secondaryActionIcon.setTag(null);
        if (this.tertiaryPriceBinding != null) {
            setContainedBinding(this.tertiaryPriceBinding);
        }
        this.helperText.setTag(null);
        this.summaryText.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.footnoteText.setTag(null);
        // invalidateAll() runs last, after every field and include link is in place.
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Three includes of the same item_iap_07_price layout sit inside the slot-1 view and fill
        // slots 10, 11 and 12.
        sIncludes.setIncludes(1, new String[]{"item_iap_07_price", "item_iap_07_price", "item_iap_07_price"}, new int[]{10, 11, 12}, new int[]{2131558506, 2131558506, 2131558506});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361942, 13);
        sViewsWithIds.put(2131362020, 14);
        sViewsWithIds.put(2131362260, 15);
        sViewsWithIds.put(2131362227, 16);
        sViewsWithIds.put(2131361982, 17);
        sViewsWithIds.put(2131362365, 18);
        sViewsWithIds.put(2131362818, 19);
        sViewsWithIds.put(2131362159, 20);
        sViewsWithIds.put(2131362211, 21);
        sViewsWithIds.put(2131361968, 22);
        sViewsWithIds.put(2131362212, 23);
        sViewsWithIds.put(2131362748, 24);
        sViewsWithIds.put(2131361986, 25);
        sViewsWithIds.put(2131362684, 26);
        sViewsWithIds.put(2131362680, 27);
        sViewsWithIds.put(2131362162, 28);
        sViewsWithIds.put(2131362686, 29);
        sViewsWithIds.put(2131362636, 30);
        sViewsWithIds.put(2131362444, 31);
        sViewsWithIds.put(2131362682, 32);
        sViewsWithIds.put(2131362683, 33);
        sViewsWithIds.put(2131362637, 34);
    }
}
