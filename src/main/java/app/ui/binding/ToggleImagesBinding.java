/*
 * Binds one checked value onto four views of a toggle layout. setChecked stores it, sets bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings then passes the inverse of
 * checked to setVisible for the leading and trailing images and the secondary and tertiary texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;

public final class ToggleImagesBinding extends AbstractToggleBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131362353, 5);
        viewsWithIds.put(2131362354, 6);
        viewsWithIds.put(2131362301, 7);
        viewsWithIds.put(2131362749, 8);
    }

    public ToggleImagesBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, imageView, imageView2, textView, textView2, textView3);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean checkedValue = this.checked;
        boolean visible = false;
        // Mask 3 means checked changed or a full refresh. Example: setChecked(true) leaves flags
        // at 1, so visible is false and all four views receive false; setChecked(false) gives
        // true.
        if ((flags & 3) != 0) {
            visible = !DataBindingBase.safeUnbox(checkedValue);
        }
        if ((flags & 3) != 0) {
            BindingAdapters.setVisible(this.leadingImage, visible);
            BindingAdapters.setVisible(this.trailingImage, visible);
            BindingAdapters.setVisible(this.secondaryText, visible);
            BindingAdapters.setVisible(this.tertiaryText, visible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 12, the checked value, is accepted. Other ids return false, and a
        // non-Boolean value throws ClassCastException.
        if (12 != i) {
            return false;
        }
        setChecked((Boolean) obj);
        return true;
    }

    @Override
    public final void setChecked(Boolean bool) {
        // The value is written before the bit is set under the lock, so the pass that clears bit 1
        // reads this value.
        this.checked = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}
