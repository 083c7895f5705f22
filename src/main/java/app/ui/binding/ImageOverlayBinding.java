/*
 * Applies the inherited enabledState to the right icon's visibility and leaves the left icon and
 * the label alone. setActive marks dirty bit 1 and invalidateAll marks bit 2; executeBindings acts
 * when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;

public final class ImageOverlayBinding extends ImageStatusBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, because the constructor neither maps views nor calls invalidateAll. Nothing is
     * pending until setActive or invalidateAll runs.
     */
    public long mDirtyFlags;

    /**
     * Takes its views ready-made and passes them straight to ImageStatusBinding.
     */
    public ImageOverlayBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView) {
        super(obj, view, imageView, imageView2, textView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean enabledState = this.enabledState;
        long j = 3L & dirtyFlags;
        // Mask 3 covers both bits, so either setActive or invalidateAll brings the stored value to
        // rightIcon.
        boolean showRight = j != 0 ? DataBindingBase.safeUnbox(enabledState) : false;
        if (j != 0) {
            BindingAdapters.setVisible(rightIcon, showRight);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 2 still falls inside mask 3, so the icon is refreshed.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object field, int bindingId) {
        // No LiveData or observable fields are registered, so this never marks anything.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Id 15 matches the notifyPropertyChanged id used in setActive.
        if (15 == variableId) {
            setActive((Boolean) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setActive(Boolean isActive) {
        this.enabledState = isActive;
        synchronized (this) {
            // Bit 1 alone is enough for the next pass to reapply rightIcon.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362053, 2);
        sViewsWithIds.put(2131362307, 3);
        sViewsWithIds.put(2131362747, 4);
        sViewsWithIds.put(2131362214, 5);
    }


}
