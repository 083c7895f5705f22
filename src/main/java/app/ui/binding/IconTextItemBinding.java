/*
 * Binds a static item layout with no variables. The public constructor maps the root's views into
 * an array and hands three of them to the base, and the dirty-flag methods only track whether a
 * pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DataBindingBase;

public final class IconTextItemBinding extends IconTextBinding2 {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362068, 1);
        viewIdMap.put(2131362685, 2);
        viewIdMap.put(2131362689, 3);
        viewIdMap.put(2131362669, 4);
        viewIdMap.put(2131361988, 5);
        viewIdMap.put(2131362271, 6);
    }

    public IconTextItemBinding(View view) {
        // 7 slots: slot 0 is the root, and the map supplies slots 1 to 6, the indices the private
        // constructor reads.
        this(view, DataBindingBase.mapBindings(view, 7, null, viewIdMap));
    }

    private IconTextItemBinding(View view, Object[] bindings) {
        // The binding component is null; slot 6 becomes the icon, slot 5 the title and slot 3 the
        // subtitle.
        super(view, (ImageView) bindings[6], (TextView) bindings[5], (TextView) bindings[3], null);
        ImageView contentImage = (ImageView) bindings[1];
        TextView iconText = (TextView) bindings[4];
        TextView headerText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // -1 sets every bit, then invalidateAll narrows it to 1 and schedules the first pass.
        this.dirtyFlags = -1;
        // Before this, the root was cast to ConstraintLayout, so another root type throws
        // ClassCastException, and its tag was cleared.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so the pass only clears the pending flag.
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
        // Accepts any variable id and ignores the value.
        return true;
    }
}
