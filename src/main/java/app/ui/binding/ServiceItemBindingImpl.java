/*
 * Maps a ConstraintLayout row into a seven-slot bindings array and passes one ImageView and four
 * TextViews to TextItemBaseBinding. It binds no variable or observable. invalidateAll sets a
 * single dirty bit, hasPendingBindings reports it, and executeBindings clears it without updating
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

public final class ServiceItemBindingImpl extends TextItemBaseBinding {

    /**
     * The values 1 to 6 are the indexes that the constructor reads, and index 0 is the root
     * layout.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362297, 1);
        viewsWithIds.put(2131362299, 2);
        viewsWithIds.put(2131362818, 3);
        viewsWithIds.put(2131362736, 4);
        viewsWithIds.put(2131362793, 5);
        viewsWithIds.put(2131362773, 6);
    }

    public long mDirtyFlags;

    public ServiceItemBindingImpl(@NonNull View root) {
        this(root, DataBindingBase.mapBindings(root, 7, null, viewsWithIds));
    }
    private ServiceItemBindingImpl(View root, Object[] bindings) {
        // The text views are passed in the order 4, 6, 5, 3, which follows the base constructor's
        // parameter order rather than index order.
        super(null, root
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // invalidateAll overwrites this with 0x1, so a freshly built binding reports pending
        // bindings.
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
        // Reports every variable id as handled without storing any value.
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
