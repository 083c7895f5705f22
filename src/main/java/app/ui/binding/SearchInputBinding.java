/*
 * Binds the search layout: it shows or hides the clear icon from the field's current text and
 * swaps the text watcher held in viewModel. Bit 2, set by invalidateAll, refreshes the watcher,
 * the loading indicator and the clear icon; bit 1, set here only through setDirtyFlags, refreshes
 * the clear icon alone. scheduleRebind only asks for a pass, so the bit must be set first or the
 * pass finds nothing to update.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import listener.AdRequestBuilder;
import app.di.executor.BindingAdapters;

/**
 * Binding for the search input layout; shows the clear icon only while the query is not empty.
 */
public final class SearchInputBinding extends SearchInputBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Used as the field's TextWatcher when bit 2 is processed; null removes the previous watcher
     * without adding one.
     */
    public AdRequestBuilder viewModel;
    /**
     * Bits: 1 clear icon only, 2 watcher, indicator and clear icon.
     */
    public long mDirtyFlags;

    public long getDirtyFlags() {
        return mDirtyFlags;
    }

    /**
     * Overwrites rather than adds bits, and does not request a rebind.
     */
    public void setDirtyFlags(long dirtyFlags) {
        mDirtyFlags = dirtyFlags;
    }

    static {
        sViewsWithIds.put(2131362267, 3);
        sViewsWithIds.put(2131362109, 4);
        sViewsWithIds.put(2131361969, 5);
        sViewsWithIds.put(2131362842, 6);
        sViewsWithIds.put(2131362687, 7);
        sViewsWithIds.put(2131362512, 8);
        sViewsWithIds.put(2131362234, 9);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing the value, so viewModel is set only through the
        // field.
        return true;
    }

    @Override
    public final void executeBindings() {
        long mBaseVal;
        synchronized (this) {
            mBaseVal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3: either bit re-reads the text. Example: "" is empty, so the icon gets 8
        // (View.GONE); "ab" or a null Editable keeps 0 (View.VISIBLE).
        long i = mBaseVal & 3L;
        int clearIconVisibility = 0;
        TextWatcher newVal = null;
        if (i != 0L) {
            Editable cVal = this.searchInput.getText();
            String cVal1;
            if (cVal != null) {
                cVal1 = cVal.toString();
            } else {
                cVal1 = null;
            }
            boolean empty;
            if (cVal1 != null) {
                empty = cVal1.isEmpty();
            } else {
                empty = false;
            }
            if (i != 0L) {
                mBaseVal |= empty ? 8L : 4L;
            }
            if (empty) {
                clearIconVisibility = 8;
            }
        }
        if ((mBaseVal & 2L) != 0L) {
            EditText searchInput = this.searchInput;
            AdRequestBuilder listener = this.viewModel;
            if (listener != null) {
                newVal = listener;
            }
            // The tag holds the watcher added last time, so it can be replaced.
            Object oldVal = searchInput.getTag(2131362667);
            // Because the tag is replaced each time, rebinding with the same watcher removes and
            // re-adds it, so it is never attached twice.
            searchInput.setTag(2131362667, newVal);
            TextWatcher oldWatcher = (TextWatcher) oldVal;
            if (oldWatcher != null) {
                searchInput.removeTextChangedListener(oldWatcher);
            }
            if (newVal != null) {
                searchInput.addTextChangedListener(newVal);
            }
            // Shown on every pass that processes bit 2, whatever the text or watcher.
            BindingAdapters.setVisible(this.loadingIndicator, true);
        }
        if ((mBaseVal & 3L) != 0L) {
            this.clearIcon.setVisibility(clearIconVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 also satisfies the mask 3 check, so the clear icon is refreshed too.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }


    public SearchInputBinding(Object bindingComponent, View root, Button cancelButton,
                              EditText searchInput, Group recyclerGroup, ImageView clearIcon,
                              ConstraintLayout results, RecyclerView recyclerView,
                              View loadingIndicator, View divider) {
        super(bindingComponent, root, cancelButton, searchInput, recyclerGroup, clearIcon, results,
                recyclerView, loadingIndicator, divider);
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Rebinds after the search field's watcher has marked the text dirty. */
    public final void scheduleRebind() {
        requestRebind();
    }


}
