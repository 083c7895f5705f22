/*
 * Shows or hides the choose-icon screen's no-result text from its view model's noResults LiveData;
 * the screen code uses the other views. setVariable stores the view model and marks a pass,
 * executeBindings registers noResults as local field 0 and sets the text's visibility, and later
 * changes of that LiveData come back through onFieldChange to mark the next pass.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolia.authenticator.authent.R;

import app.di.executor.BindingAdapters;
import app.ui.binding.FragmentChooseIconBinding;
import databinding.DataBindingBase;
import icon.ChooseIconViewModel;

/**
 * The choose-icon screen's binding: the no-result text shows while the view model's noResults
 * says so; its screen fills the other views.
 */
public final class FragmentChooseIconBindingImpl extends FragmentChooseIconBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /** Dirty bits: 1 = noResults changed, 2 = viewModel replaced, 4 = full invalidation. */
    public long mDirtyFlags = -1L;
    /**
     * Set only through setVariable with id 32; while it is null, executeBindings registers no
     * LiveData.
     */
    private ChooseIconViewModel viewModel;

    static {
        sViewsWithIds.put(R.id.tvBack, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.searchInput, 3);
        sViewsWithIds.put(R.id.ivClearSearch, 4);
        sViewsWithIds.put(R.id.switchButton, 5);
        sViewsWithIds.put(R.id.iconList, 6);
        sViewsWithIds.put(R.id.tvNoResult, 7);
    }

    public FragmentChooseIconBindingImpl(View root) {
        // Eight slots: the root at 0 and the seven untagged ids from sViewsWithIds.
        this(root, DataBindingBase.mapBindings(root, 8, null, sViewsWithIds));
    }

    private FragmentChooseIconBindingImpl(View root, Object[] views) {
        super(null, root, (TextView) views[1], (TextView) views[2], (EditText) views[3], (ImageView) views[4],
                (SwitchCompat) views[5], (RecyclerView) views[6], (TextView) views[7]);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Mask 7 covers all three bits, so any pending change re-reads noResults.
        if ((dirtyFlags & 7L) != 0) {
            MutableLiveData<Boolean> noResults = viewModel != null ? viewModel.getNoResults() : null;
            // Registered on every pass, so local field 0 refers to the LiveData of the view model
            // in use now.
            updateLiveDataRegistration(0, noResults);
            // A missing view model, LiveData or value passes null to safeUnboxBoolean.
            BindingAdapters.setVisible(tvNoResult, DataBindingBase.safeUnboxBoolean(noResults != null ? noResults.getValue() : null));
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
            // Bit 4 lies inside mask 7, so a full invalidation draws the no-result text.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, property 0 is the noResults LiveData; its change sets bit 1 for the next
        // executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any other id returns false and leaves the flags untouched.
        if (32 == variableId) {
            viewModel = (ChooseIconViewModel) value;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
