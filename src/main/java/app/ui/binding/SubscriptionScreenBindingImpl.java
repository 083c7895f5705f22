/*
 * Binds the subscription screen's visibility to two Boolean inputs: mIapVisible picks between the
 * content and footer groups, and mLoading shows or hides the icon. setVariable and setLoading
 * store an input and set its dirty bit. executeBindings copies and clears the bits, applies only
 * the views whose mask matches, and always runs the included header binding. The header is linked
 * as a contained binding and gets invalidation, pending checks and the lifecycle owner from this
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import databinding.DataBindingBase;
import androidx.lifecycle.LifecycleOwner;

public final class SubscriptionScreenBindingImpl extends SubscriptionBaseBinding {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    static {
        // The include sits at bindings index 4 and is bound as ItemTitleBinding. IncludedLayouts
        // is sized 28, the same as the array that mapBindings fills.
        int[] indexes = {4};
        String[] layoutNames = {"layout_bottom_iap"};
        int[] bindingLayouts = {2131558518};
        includedLayouts = new IncludedLayouts(28);
        includedLayouts.setIncludes(0, layoutNames, indexes, bindingLayouts);
        // These keys fill indexes 5 to 27. Indexes 0 to 3 are the root and the three views that
        // executeBindings changes, and the constructor clears their tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362311, 5);
        viewsWithIds.put(2131362363, 6);
        viewsWithIds.put(2131362308, 7);
        viewsWithIds.put(2131362362, 8);
        viewsWithIds.put(2131362238, 9);
        viewsWithIds.put(2131362163, 10);
        viewsWithIds.put(2131362698, 11);
        viewsWithIds.put(2131362769, 12);
        viewsWithIds.put(2131362138, 13);
        viewsWithIds.put(2131362699, 14);
        viewsWithIds.put(2131362778, 15);
        viewsWithIds.put(2131362550, 16);
        viewsWithIds.put(2131362700, 17);
        viewsWithIds.put(2131362804, 18);
        viewsWithIds.put(2131362492, 19);
        viewsWithIds.put(2131362709, 20);
        viewsWithIds.put(2131362818, 21);
        viewsWithIds.put(2131362797, 22);
        viewsWithIds.put(2131362287, 23);
        viewsWithIds.put(2131362214, 24);
        viewsWithIds.put(2131362789, 25);
        viewsWithIds.put(2131361947, 26);
        viewsWithIds.put(2131361986, 27);
    }

    public long mDirtyFlags;

    public SubscriptionScreenBindingImpl(@NonNull View root) {
        this(root, DataBindingBase.mapBindings(root, 28, includedLayouts, viewsWithIds));
    }
    private SubscriptionScreenBindingImpl(View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the indexes jump around; for example,
        // titleView is index 27 and footerGroup is index 1.
        super(null, root
            , (ItemTitleBinding) bindings[4]
            , (TextView) bindings[27]
            , (Group) bindings[2]
            , (Group) bindings[1]
            , (ImageView) bindings[3]
            , (View) bindings[19]
            , (View) bindings[11]
            , (View) bindings[14]
            , (View) bindings[17]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[25]
            , (TextView) bindings[22]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            );
        this.mDirtyFlags = -1;
        // link the included layout back to this binding
        DataBindingBase included = this.headerLayout;
        if (included != null) {
            setContainedBinding(included);
        }
        this.contentGroup.setTag(null);
        this.footerGroup.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both masks that executeBindings tests, 0xa and 0xc, so
                // invalidation reapplies the groups and the icon.
                mDirtyFlags = 0x8L;
        }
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
        // Pending work in the included header counts here, since executeBindings also runs the
        // header's bindings.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 11 stores mIapVisible and sets 0x2. Id 3 goes through setLoading, so both ways of
            // setting loading mark 0x4 identically. Other ids return false, and a value of another
            // type throws ClassCastException.
            if (11 == variableId) {
                this.mIapVisible = (java.lang.Boolean) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(11);
                requestRebind();
        }
        else if (3 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x4 lies only in the 0xc mask, so a change to loading leaves the content and
            // footer groups untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((ItemTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(ItemTitleBinding HeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 is in neither mask, so a header change is applied only by
                // executeBindingsOn at the end of executeBindings.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bits set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean iapVisible = mIapVisible;
        java.lang.Boolean loading = mLoading;
        // Mask 0xa is 0x2 from setVariable id 11 plus 0x8 from invalidateAll.
        long iapVisibleDirty = dirtyFlags & 0xaL;
        int iconVisibility = View.VISIBLE;
        int footerVisibility;
        int contentVisibility;

        if (iapVisibleDirty != 0) {
            // Example: if mIapVisible is true, the content group is VISIBLE and the footer group
            // is GONE; if it is false, the content group is GONE and the footer group is VISIBLE.
            boolean iapVisibleValue = DataBindingBase.safeUnbox(iapVisible);
            if (iapVisibleDirty != 0) {
                dirtyFlags |= iapVisibleValue ? 0x220L : 0x110L;
            }
            // the content group and the footer group are shown alternately
            footerVisibility = View.GONE;
            contentVisibility = iapVisibleValue ? View.VISIBLE : View.GONE;
            if (!iapVisibleValue) {
                footerVisibility = View.VISIBLE;
            }
        } else {
            // These defaults never reach a view, because the apply block below tests the same 0xa
            // mask.
            footerVisibility = View.VISIBLE;
            contentVisibility = View.VISIBLE;
        }

        // Mask 0xc is 0x4 from setLoading plus 0x8 from invalidateAll. Example: if loading is
        // true, the icon stays VISIBLE; if it is false, the icon becomes INVISIBLE and keeps its
        // space in the layout.
        long loadingDirty = dirtyFlags & 0xcL;
        if (loadingDirty != 0) {
            boolean loadingValue = DataBindingBase.safeUnbox(loading);
            if (loadingDirty != 0) {
                dirtyFlags |= loadingValue ? 0x80L : 0x40L;
            }
            if (!loadingValue) {
                iconVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.contentGroup.setVisibility(contentVisibility);
            this.footerGroup.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.iconView.setVisibility(iconVisibility);
        }
        // This runs on every pass, so changes that touch only the header are applied even when
        // neither mask matches.
        executeBindingsOn(headerLayout);
    }
}
