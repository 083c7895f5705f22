/*
 * Drives the home screen's four indicator views, its included header and its button background
 * from the currentPage LiveData of a StatusViewModel. setVariable stores the view model and marks
 * it dirty. executeBindings then registers currentPage as observed slot 1, so later value changes
 * return through onFieldChange and mark the status dirty again. The included header binding is
 * invalidated, checked, given the lifecycle owner and executed together with this one.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;
import androidx.lifecycle.LifecycleOwner;
import viewmodel.StatusViewModel;

public final class HomeScreenBindingImpl extends HomePagerBinding2 {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    static {
        // The layout included at bindings index 7 is bound as its own ItemTitleBinding.
        // IncludedLayouts is sized 12 to match the 12-slot array passed to mapBindings.
        int[] indexes = {7};
        String[] layoutNames = {"layout_bottom_iap"};
        int[] bindingLayouts = {2131558518};
        includedLayouts = new IncludedLayouts(12);
        includedLayouts.setIncludes(0, layoutNames, indexes, bindingLayouts);
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362844, 8);
        viewsWithIds.put(2131361968, 9);
        viewsWithIds.put(2131361986, 10);
        viewsWithIds.put(2131362149, 11);
    }

    @NonNull
    public final ImageView mboundView01;
    @NonNull
    public final Group mboundView2;

    public long mDirtyFlags;

    public HomeScreenBindingImpl(@NonNull View root) {
        this(root, DataBindingBase.mapBindings(root, 12, includedLayouts, viewsWithIds));
    }
    private HomeScreenBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (ItemTitleBinding) bindings[7]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (ViewPager2) bindings[8]
            );
        this.mDirtyFlags = -1;
        // link the included layout back to this binding
        DataBindingBase included = this.headerLayout;
        if (included != null) {
            setContainedBinding(included);
        }
        // Indexes 0 to 6 are the root and the views that executeBindings changes, and their tags
        // are cleared here. Index 7 is the include, and indexes 8 to 11 come from viewsWithIds.
        this.buttonBgr.setTag(null);
        this.dot4.setTag(null);
        this.tabOneView.setTag(null);
        this.tabThreeView.setTag(null);
        this.tabTwoView.setTag(null);
        this.mboundView01 = (ImageView) bindings[1];
        this.mboundView01.setTag(null);
        this.mboundView2 = (Group) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside the 0xe mask that executeBindings tests, so the
                // constructor's call and any later call recompute every status-driven view.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so a full refresh also reaches the views owned by the
        // included binding.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings also runs the
        // header's bindings.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 32 is the only accepted variable. A value that is not a StatusViewModel throws
            // ClassCastException, bit 0x4 marks the view model as replaced, and any other id
            // returns false.
            if (32 == variableId) {
                this.mViewModel = (StatusViewModel) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(32);
                requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header binding and slot 1 is the currentPage LiveData registered in
        // executeBindings. Each handler sets its own dirty bit only for field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((ItemTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(ItemTitleBinding HeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 is outside the 0xe mask, so a header change alone refreshes only the
                // header through executeBindingsOn and leaves the indicator views untouched.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatusViewModel viewModel = mViewModel;
        // Mask 0xe combines 0x8 from invalidateAll, 0x4 from setVariable and 0x2 from currentPage
        // changes.
        long statusDirty = dirtyFlags & 0xeL;
        int headerVisibility = View.VISIBLE;
        boolean isStatus0;
        boolean isStatus1;
        boolean isStatus2;
        boolean isStatus3;
        int iconVisibility;
        int backgroundColor;

        if (statusDirty != 0) {
            androidx.lifecycle.MutableLiveData viewModelStatus = viewModel != null ? viewModel.currentPage : null;
            // Registering again on every status pass switches observation to the currentPage of a
            // replaced view model. With a null view model, null is registered.
            updateLiveDataRegistration(1, viewModelStatus);
            // Example: if currentPage holds 1, then isStatus1 is true, the icon and group stay
            // VISIBLE, the header becomes GONE, and the non-status-3 colour is used.
            int status = DataBindingBase.safeUnbox(viewModelStatus != null ? (Integer) viewModelStatus.getValue() : null);
            isStatus2 = status == 2;
            isStatus0 = status == 0;
            isStatus1 = status == 1;
            isStatus3 = status == 3;
            if (statusDirty != 0) {
                dirtyFlags |= isStatus3 ? 0x2A0L : 0x150L;
            }
            // status 3 shows the included header, hides the icon and group and switches the background color
            iconVisibility = isStatus3 ? View.GONE : View.VISIBLE;
            if (!isStatus3) {
                headerVisibility = View.GONE;
            }
            Context context = this.buttonBgr.getContext();
            backgroundColor = context.getColor(isStatus3 ? 2131099682 : 2131099683);
        } else {
            // These defaults only satisfy definite assignment. The apply block below tests the
            // same 0xe mask, so these values never reach a view.
            backgroundColor = 0;
            iconVisibility = View.VISIBLE;
            isStatus2 = false;
            isStatus3 = false;
            isStatus0 = false;
            isStatus1 = false;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            headerLayout.getRoot().setVisibility(headerVisibility);
            this.buttonBgr.setBackground(new ColorDrawable(backgroundColor));
            // Status 0 shows dot4, 1 tabOneView, 2 tabThreeView and 3 tabTwoView. The
            // pairing follows this order, not the names.
            BindingAdapters.setVisible(this.dot4, isStatus0);
            BindingAdapters.setVisible(this.tabOneView, isStatus1);
            BindingAdapters.setVisible(this.tabThreeView, isStatus2);
            BindingAdapters.setVisible(this.tabTwoView, isStatus3);
            this.mboundView01.setVisibility(iconVisibility);
            this.mboundView2.setVisibility(iconVisibility);
        }
        // This runs whether or not any flag of this binding was set, so changes that touch only
        // the header are still applied.
        executeBindingsOn(headerLayout);
    }
}
