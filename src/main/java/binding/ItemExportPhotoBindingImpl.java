/*
 * Holds one preview row's photo view and binds nothing: invalidateAll marks the row dirty and
 * executeBindings just clears the mark.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.cynolia.authenticator.authent.R;

import app.ui.binding.ImageBaseBinding;

/**
 * Binds an export preview row. It binds no expressions; the adapter loads the photo.
 */
public final class ItemExportPhotoBindingImpl extends ImageBaseBinding {

    /**
     * Maps photoView to slot 1; the constructor receives the view ready-made.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.photoView, 1);
    }

    /**
     * dirtyFlags starts at 0, so a new row has no pending bindings until invalidateAll.
     */
    public ItemExportPhotoBindingImpl(Object bindingComponent, View root, ImageView photoView) {
        super(bindingComponent, root, photoView);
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no field change leads to a rebind.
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
