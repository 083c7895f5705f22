/*
 * Holds the folder picker's views for its screen code and binds nothing itself. The constructor
 * maps seven slots, six of them from sViewsWithIds, clears the root's tag and invalidates;
 * executeBindings then only clears the dirty flags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolia.authenticator.authent.R;

import app.ui.binding.FragmentOtpChooseFolderBinding;
import databinding.DataBindingBase;

/**
 * The choose-folder screen's binding. It binds no expressions; its screens fill the views.
 */
public final class FragmentChooseFolderBindingImpl extends FragmentOtpChooseFolderBinding {

    /**
     * Ids of the untagged views and their slots in the views array; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tvCancel, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvNewFolder, 3);
        sViewsWithIds.put(R.id.tvSelectedCount, 4);
        sViewsWithIds.put(R.id.tvFolderHome, 5);
        sViewsWithIds.put(R.id.rvFolder, 6);
    }

    public FragmentChooseFolderBindingImpl(View root) {
        this(root, DataBindingBase.mapBindings(root, 7, null, sViewsWithIds));
    }

    private FragmentChooseFolderBindingImpl(View root, Object[] views) {
        super(null, root, (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
                (TextView) views[5], (RecyclerView) views[6]);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With nothing bound, clearing the flags under the lock is the whole pass.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            // Any nonzero value would do here, since executeBindings checks no bits.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No LiveData or observable is registered, so there is no field change to react to.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The view model (id 32) is accepted; the layout binds nothing from it.
        return 32 == variableId;
    }
}
