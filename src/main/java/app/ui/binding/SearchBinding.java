/*
 * Binds a search bar's count, selected and enabled values onto the MotionSearchBinding views. Each
 * setter stores its value in the base class, ORs one bit into dirtyFlags under the lock, notifies
 * the property id and requests a rebind. executeBindings takes and clears the bits, then updates
 * only the views tied to changed values. The bits are 1 for count, 4 for selected, 8 for enabled,
 * and 16 for invalidateAll, which refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;
import text.FontCache;
import authenticator.ui.callbacks.FolderSortViewModel;

public final class SearchBinding extends MotionSearchBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131362316, 8);
        viewsWithIds.put(2131362329, 9);
        viewsWithIds.put(2131362756, 10);
        viewsWithIds.put(2131362818, 11);
        viewsWithIds.put(2131362319, 12);
        viewsWithIds.put(2131362751, 13);
        viewsWithIds.put(2131362766, 14);
        viewsWithIds.put(2131362117, 15);
        viewsWithIds.put(2131362296, 16);
        viewsWithIds.put(2131362733, 17);
        viewsWithIds.put(2131362802, 18);
        viewsWithIds.put(2131362803, 19);
        viewsWithIds.put(2131362507, 20);
        viewsWithIds.put(2131361964, 21);
        viewsWithIds.put(2131362283, 22);
        viewsWithIds.put(2131362806, 23);
    }

    public SearchBinding(Object obj, View view, View view2, View view3, ImageView imageView, EditText editText, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, MotionLayout motionLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        super(obj, view, view2, view3, imageView, editText, imageView2, imageView3, imageView4, imageView5, imageView6, motionLayout, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
    }

    @Override
    public final void executeBindings() {
        boolean hasItems;
        boolean selected;
        boolean enabled;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read after the lock is released. A setter running now sets a new bit, and
        // the next pass picks it up.
        int countValue = this.count;
        Boolean selectedValue = this.selectedFlag;
        Boolean enabledValue = this.enabledFlag;
        String str = null;
        // Mask 17 means count changed or a full refresh. Example: setCount(3) leaves flags at 1,
        // so hasItems is true, the 20 and 24 masks miss, and only the four count views are
        // updated.
        if ((flags & 17) != 0) {
            hasItems = countValue > 0;
        } else {
            hasItems = false;
        }
        if ((flags & 20) != 0) {
            selected = DataBindingBase.safeUnbox(selectedValue);
        } else {
            selected = false;
        }
        // Mask 24 means enabled changed or a full refresh. The label text is one of two string
        // resources picked by enabled and looked up through labelSeventh's resources.
        if ((flags & 24) != 0) {
            enabled = DataBindingBase.safeUnbox(enabledValue);
            if ((flags & 24) != 0) {
                flags |= enabled ? 64 : 32;
            }
            str = this.labelSeventh.getResources().getString(enabled ? 2131886141 : 2131886173);
        } else {
            enabled = false;
        }
        // Views are updated only after every value is computed. Each group is guarded by the same
        // mask used to compute its value.
        if ((flags & 20) != 0) {
            BindingAdapters.setVisible(this.clearButtonContainer, selected);
        }
        if ((flags & 24) != 0) {
            BindingAdapters.setVisible(this.icon, enabled);
            FontCache.setTextValue(this.labelSeventh, str);
        }
        // Each of the four views gets the same hasItems value for both visibility and
        // clickability.
        if ((flags & 17) != 0) {
            BindingAdapters.setVisible(this.sortPlaceholderBegin, hasItems);
            this.sortPlaceholderBegin.setClickable(hasItems);
            BindingAdapters.setVisible(this.endImage, hasItems);
            this.endImage.setClickable(hasItems);
            BindingAdapters.setVisible(this.labelThird, hasItems);
            this.labelThird.setClickable(hasItems);
            BindingAdapters.setVisible(this.labelFifth, hasItems);
            this.labelFifth.setClickable(hasItems);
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
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Variable ids differ from dirty bits: id 25 is count, 16 is selected and 17 is enabled,
        // while bit 16 means a full refresh. Unknown ids return false. Id 25 unboxes an Integer,
        // so a null value throws NullPointerException.
        if (25 == i) {
            setCount(((Integer) obj).intValue());
            return true;
        } else if (32 == i) {
            FolderSortViewModel folderSortViewModel = (FolderSortViewModel) obj;
            return true;
        } else if (16 == i) {
            setSelected((Boolean) obj);
            return true;
        } else if (17 != i) {
            return false;
        } else {
            setEnabled((Boolean) obj);
            return true;
        }
    }

    @Override
    public final void setSelected(Boolean selectedValue) {
        this.selectedFlag = selectedValue;
        synchronized (this) {
            // Bit 4 matches only the 20 mask, so the next pass changes only the clear button
            // container.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabledValue) {
        this.enabledFlag = enabledValue;
        synchronized (this) {
            // Bit 8 matches the 24 mask, which covers the icon's visibility and labelSeventh's
            // text.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setCount(int i) {
        this.count = i;
        synchronized (this) {
            // Bit 1 matches the 17 mask. A count of 0 or less hides and disables the four
            // item-dependent views.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
}
