/*
 * Static binding for a layout with a recycler view. It maps the root's views into a seven-slot
 * array, passes the frame, the list and two texts to RecyclerLayoutBinding, and holds no variables
 * or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

public final class RecyclerFrameBinding extends RecyclerLayoutBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362807, 1);
        viewIdMap.put(2131362756, 2);
        viewIdMap.put(2131362818, 3);
        viewIdMap.put(2131362743, 4);
        viewIdMap.put(2131362506, 5);
        viewIdMap.put(2131361889, 6);
    }

    public RecyclerFrameBinding(View view) {
        // Slot 0 is the root; the map supplies slots 1 to 6.
        this(view, DataBindingBase.mapBindings(view, 7, null, viewIdMap));
    }

    private RecyclerFrameBinding(View view, Object[] bindings) {
        // Slot 6 is the frame, 5 the recycler view, 2 the title and 1 the subtitle. Each cast
        // throws ClassCastException if the layout holds a different view type there.
        super(null, view, (FrameLayout) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        TextView headerText = (TextView) bindings[4];
        TextView extraText = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // -1 sets all bits, then invalidateAll resets them to 1 and requests the first pass.
        this.dirtyFlags = -1;
        // The root was cast to ConstraintLayout just before, so another root type fails here; its
        // tag was cleared before this call.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass has nothing to apply and only clears the pending flag.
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

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Any variable id is accepted and its value dropped.
        return true;
    }
}
