/*
 * Binds a row under a ConstraintLayout to ListRowBinding's icon, title and subtitle fields by
 * mapping the root into a four-slot array. It observes nothing. invalidateAll marks the binding
 * dirty, hasPendingBindings reports that mark, and executeBindings only clears it without touching
 * any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DataBindingBase;

public final class DialogRowBindingImpl extends ListRowBinding {

    /**
     * The values 1 to 3 are the array indexes that the private constructor reads, and index 0 is
     * the root layout.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362270, 1);
        viewsWithIds.put(2131362818, 2);
        viewsWithIds.put(2131362736, 3);
    }

    public long mDirtyFlags;

    public DialogRowBindingImpl(@NonNull View root) {
        this(root, DataBindingBase.mapBindings(root, 4, null, viewsWithIds));
    }
    private DialogRowBindingImpl(View root, Object[] bindings) {
        // ListRowBinding takes the root first and the binding component last, so null goes at the
        // end. Note the swap: bindings[3] becomes the title and bindings[2] the subtitle.
        super(root
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , null
            );
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
