/*
 * Maps a form rooted in a ConstraintLayout into a nine-slot bindings array and hands five of its
 * entries to EditFieldsBinding's separator, input, title, subtitle and action fields. No variable
 * or observable is bound. The flags only record that a rebind was requested, and executeBindings
 * clears them without updating views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DataBindingBase;

public final class FormScreenBindingImpl extends EditFieldsBinding {

    /**
     * The values 1 to 8 are array indexes; the constructor reads 3, 4, 5, 6 and 8, and index 0 is
     * the root ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362309, 1);
        viewsWithIds.put(2131362818, 2);
        viewsWithIds.put(2131362736, 3);
        viewsWithIds.put(2131361927, 4);
        viewsWithIds.put(2131362114, 5);
        viewsWithIds.put(2131362733, 6);
        viewsWithIds.put(2131362238, 7);
        viewsWithIds.put(2131362756, 8);
    }

    public long mDirtyFlags;

    public FormScreenBindingImpl(@NonNull View root) {
        this(root, DataBindingBase.mapBindings(root, 9, null, viewsWithIds));
    }
    private FormScreenBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (View) bindings[4]
            , (EditText) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        // This sets every bit, but invalidateAll below replaces the value with 0x1, so a newly
        // built binding reports pending bindings.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
