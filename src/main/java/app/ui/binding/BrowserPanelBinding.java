/*
 * Binds the browser panel, whose toolbar is an included item binding. The constructor maps the
 * root into five slots, passes the frame, included binding and list to the base class, then
 * invalidates, setting bit 4. executeBindings fills the toolbar's text, icon and text color from
 * resources when bit 4 is set and always lets the included binding run its own pass;
 * hasPendingBindings, invalidateAll and setLifecycleOwner also reach into it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;
import guide.GuideItemViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for the browser panel, which includes the web browser guide item.
 */
public final class BrowserPanelBinding extends BrowserContainerBaseBinding {

    /**
     * Five slots, matching the size passed to mapBindings.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // The root, in slot 0, includes one layout whose binding is placed in slot 1.
        includes.setIncludes(0, new String[]{"item_guide_web_browser"}, new int[]{1}, new int[]{2131558504});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 2 to 4: the title text, the list and the frame, as the
        // constructor casts them.
        sViewsWithIds.put(2131362685, 2);
        sViewsWithIds.put(2131362513, 3);
        sViewsWithIds.put(2131362210, 4);
    }

    public BrowserPanelBinding(View root) {
        this(root, DataBindingBase.mapBindings(root, 5, includes, sViewsWithIds));
    }

    private BrowserPanelBinding(View root, Object[] bindings) {
        super(null, root,
                (FrameLayout) bindings[4],
                (ImageTextItemBinding) bindings[1],
                (RecyclerView) bindings[3]
                );
        TextView titleView = (TextView) bindings[2];
        DataBindingBase toolbar = this.toolbarBinding;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);

        // The root is bound before invalidateAll, so the first pending pass runs with the root
        // already attached.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable 32 is accepted; the value is cast, so anything that is not a
        // GuideItemViewModel throws ClassCastException.
        if (32 == variableId) {
            GuideItemViewModel guideItemViewModel = (GuideItemViewModel) value;
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long j10;
        synchronized (this) {
            j10 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 4 comes from invalidateAll, which the constructor calls, so these resources are
        // applied on the first pass and after each later invalidation.
        if ((j10 & 4L) != 0L) {
            this.toolbarBinding.setText(getRoot().getResources().getString(2131886283));
            this.toolbarBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), 2131230996));
            this.toolbarBinding.setTextColorValue(getRoot().getContext().getColor(2131099918));
        }
        // Runs on every pass so changes pending in the included binding are flushed even when this
        // binding has no bits set.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidates the included binding too, so its whole layout rebinds along with this one.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ImageTextItemBinding toolbar = (ImageTextItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // A change in the included binding with field id 0 sets bit 1 and is
                        // reported as handled; any other field id is reported as unhandled.
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
