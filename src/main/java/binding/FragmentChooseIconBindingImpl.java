package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolia.authenticator.authent.R;

import app.ui.binding.FragmentChooseIconBinding;
import databinding.DataBindingBase;

/**
 * The choose-icon screen's binding. It binds no expressions; its screen fills the views.
 */
public final class FragmentChooseIconBindingImpl extends FragmentChooseIconBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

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
