/*
 * Binding on ImageBaseBinding that takes its icon view from the caller and accepts one variable,
 * id 20, typed SupportedService. Its dirty bit is 0x2, and the constructor leaves the flags at 0,
 * so the binding is pending only after invalidateAll. executeBindings clears the flags without
 * touching the icon.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.cynolia.authenticator.authent.data.model.SupportedService;

public final class ServiceIconBindingImpl extends ImageBaseBinding {

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362312, 1);
    }

    public long mDirtyFlags;

    public ServiceIconBindingImpl(Object _bindingComponent, View _root, ImageView iconView) {
        super(_bindingComponent, _root, iconView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // The value is cast, so a value that is not a SupportedService throws
            // ClassCastException; otherwise the value is not kept. Any other id returns false.
            if (20 == variableId) {
                SupportedService service = (SupportedService) variable;
        }
        else {
            variableSet = false;
        }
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
