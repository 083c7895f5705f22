/*
 * Static binding that maps a five-slot array from the root, passes two texts and a divider view to
 * TextPairBinding, and tracks only whether a pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import databinding.DataBindingBase;

public final class ShapeableImageBinding extends TextPairBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362840, 1);
        viewIdMap.put(2131362263, 2);
        viewIdMap.put(2131362685, 3);
        viewIdMap.put(2131362677, 4);
    }

    @Override
    public final boolean setVariable(int field, Object variable) {
        // Any variable id is reported as handled; the value is not stored.
        return true;
    }

    public ShapeableImageBinding(View view) {
        // 5 slots: the root at 0 and the four mapped views at 1 to 4.
        this(view, DataBindingBase.mapBindings(view, 5, null, viewIdMap));
    }

    private ShapeableImageBinding(View view, Object[] bindings) {
        // Slot 4 becomes the title, 3 the subtitle and 1 the divider; the binding component is
        // null.
        super(null, view, (TextView) bindings[4], (TextView) bindings[3], (View) bindings[1]);
        // Slot 2 is cast to ShapeableImageView, so the layout must hold that type there or
        // construction fails.
        ShapeableImageView imageView = (ShapeableImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // -1, then invalidateAll: the flags end at 1 with a pass requested.
        this.dirtyFlags = -1;
        // The root was cast to ConstraintLayout and its tag cleared just before this call.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
