/*
 * Holds a folder row's icon and name views for the adapter and binds nothing itself; the dirty
 * flag is set by invalidateAll and cleared by executeBindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolia.authenticator.authent.R;

import app.ui.binding.ImageTextBinding;

/**
 * Binds a folder row of the folder picker. It binds no expressions; the adapter fills the name.
 */
public final class ItemFolderNameBindingImpl extends ImageTextBinding {

    /**
     * Maps folderName to slot 1 and folderIcon to slot 2; the views come straight from the
     * constructor, icon first.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.folderName, 1);
        viewIds.put(R.id.folderIcon, 2);
    }

    /**
     * dirtyFlags starts at 0, so a new row has no pending bindings until invalidateAll.
     */
    public ItemFolderNameBindingImpl(Object bindingComponent, View root, ImageView folderIcon, TextView folderName) {
        super(bindingComponent, root, folderIcon, folderName);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Any nonzero value does here, since executeBindings reads no bits.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No LiveData is registered, so every field change is declined.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The row's item (id 20) is accepted; the adapter shows it.
        return 20 == variableId;
    }
}
