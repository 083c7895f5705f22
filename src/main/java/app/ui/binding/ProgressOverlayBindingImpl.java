/*
 * Binding for the full-screen overlay layout. It maps a three-slot array from the root FrameLayout
 * and passes index 1 up as OverlayBinding's rootView. No variable or observable is bound, so the
 * flags only mark a requested rebind, which executeBindings clears without updating views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import databinding.DataBindingBase;

public final class ProgressOverlayBindingImpl extends OverlayBinding {

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362068, 1);
        viewsWithIds.put(2131362497, 2);
    }

    @NonNull
    public final FrameLayout mboundView0;

    public long mDirtyFlags;

    public ProgressOverlayBindingImpl(@NonNull View root) {
        this(root, DataBindingBase.mapBindings(root, 3, null, viewsWithIds));
    }
    /**
     * Index 0 is the FrameLayout root; it is kept as mboundView0 and its tag is cleared before
     * setRootTag.
     */
    private ProgressOverlayBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (View) bindings[1]
            );
        // invalidateAll at the end of the constructor replaces this with 0x1, so a new binding
        // reports pending bindings.
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, though none is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
