/*
 * Turns two boxed flags into a row's check mark, title selection and subtitle visibility. The
 * adapter sets them through setFavorite and setPending, each marking its own bit and asking for a
 * rebind; executeBindings then updates only the views of the bits that are set. The row's item id
 * is accepted but stored nowhere.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolia.authenticator.authent.R;

import app.di.executor.BindingAdapters;
import app.ui.binding.BrowserIconBaseBinding;
import databinding.DataBindingBase;

/**
 * Binds an appearance row: the check mark and the title's selected state follow the selected
 * flag (favoriteFlag), and the subtitle shows only when the row has one (pendingFlag).
 */
public final class ItemAppearanceBindingImpl extends BrowserIconBaseBinding {

    /**
     * The icon and arrow ids with slots 4 and 5; the views themselves arrive through the
     * constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /** Bits: 1 = selected set, 2 = subtitle flag set, 4 = full invalidation. */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.appearanceIcon, 4);
        viewIds.put(R.id.appearanceArrow, 5);
    }

    /**
     * The constructor invalidates nothing, so dirtyFlags stays 0 and no pass is pending until a
     * setter or invalidateAll runs.
     */
    public ItemAppearanceBindingImpl(Object bindingComponent, View root, ImageView leftIcon, ImageView rightIcon,
                                     TextView label, TextView subtitle) {
        super(bindingComponent, root, leftIcon, rightIcon, label, subtitle);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Mask 5 is bits 1 and 4; one boolean drives both the check mark and the title, so the two
        // stay in step.
        if ((flags & 5L) != 0) {
            // A null flag goes through safeUnboxBoolean like any other value.
            boolean selected = DataBindingBase.safeUnboxBoolean(favoriteFlag);
            BindingAdapters.setVisible(rightIcon, selected);
            BindingAdapters.setSelected(label, selected);
        }
        // Mask 6 is bits 2 and 4, so setFavorite alone leaves the subtitle as it is.
        if ((flags & 6L) != 0) {
            BindingAdapters.setVisible(subtitle, DataBindingBase.safeUnboxBoolean(pendingFlag));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * No fields are observed; the row changes only through the setters.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The row's item (id 20) is accepted; the adapter binds it through the setters.
        return 20 == variableId;
    }

    @Override
    public final void setFavorite(Boolean favorite) {
        this.favoriteFlag = favorite;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void setPending(Boolean pending) {
        this.pendingFlag = pending;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }
}
