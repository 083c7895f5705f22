/*
 * Applies a progress section's four bindable values, with one dirty bit each: label 1, level 2,
 * checked 4 and progress 8, plus bit 16 for a full invalidation. setVariable routes ids 4, 29, 15
 * and 23 to the matching setter, which stores the value, sets its bit, notifies the id and
 * requests a rebind. executeBindings takes and clears the flags under the lock, then updates each
 * view group whose mask holds a changed bit or bit 16.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;

import app.di.executor.BindingAdapters;
import text.FontCache;

public final class ProgressSectionBindingImpl extends ProgressSectionBinding
{

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362524, 5);
        sViewsWithIds.put(2131362235, 6);
        sViewsWithIds.put(2131361996, 7);
        sViewsWithIds.put(2131362312, 8);
        sViewsWithIds.put(2131362772, 9);
        sViewsWithIds.put(2131362299, 10);
        sViewsWithIds.put(2131362214, 11);
        sViewsWithIds.put(2131362321, 12);
        sViewsWithIds.put(2131361960, 13);
        sViewsWithIds.put(2131362749, 14);
        sViewsWithIds.put(2131361961, 15);
        sViewsWithIds.put(2131362757, 16);
    }

    public ProgressSectionBindingImpl(Object obj, View view, View view2, View view3, ProgressBar progressBar, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, MotionLayout motionLayout, View view4, TextView textView, TextView textView2, TextView textView3)
    {
        super(obj, view, view2, view3, progressBar, group, imageView, imageView2, imageView3, motionLayout, view4, textView, textView2, textView3);
    }


    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String label = this.label;

        int progress = this.progress;

        Boolean checked = this.checked;

        int value = this.level;

        // 17 is label bit 1 plus the full-invalidation bit 16. The other masks pair 16 with level
        // 2 (18), checked 4 (20) and progress 8 (24).
        long labelMask = 17;
        // Level must exceed 10: level 11 shows the bar, title and footer, while level 10 or less
        // hides them.
        boolean isProgress = (dirtyFlags & 18) != 0 && value > 10;
        if ((dirtyFlags & 18) != 0)
        {
            BindingAdapters.setVisible(progressBar, isProgress);
            BindingAdapters.setVisible(titleText, isProgress);
            BindingAdapters.setVisible(footerText, isProgress);
        }
        if ((dirtyFlags & 24) != 0)
        {
            // The value goes straight to the ProgressBar, which clamps it to its own range.
            progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 20) != 0)
        {
            // Only imageThird depends on checked; the first and second images are not bound here.
            BindingAdapters.setVisible(imageThird, toBool(checked));
        }
        if ((dirtyFlags & labelMask) != 0)
        {
            FontCache.setTextSafe(titleText, label);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // 16 falls in every mask in executeBindings, so a full invalidation refreshes all four
            // groups.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj)
    {
        if (4 == i)
        {
            setLabel((String) obj);
        }
        else if (29 == i)
        {
            // Ids 29 and 23 unbox an Integer, so a null value throws NullPointerException before
            // the setter runs.
            setLevel((Integer) obj);
        }
        else if (15 == i)
        {
            setChecked((Boolean) obj);
        }
        else
        {
            if (23 != i)
            {
                return false;
            }
            setProgress((Integer) obj);
        }
        return true;
    }

    @Override
    public final void setLabel(String str)
    {
        this.label = str;
        synchronized (this)
        {
            // Bit 1 falls only in the mask of 17, so a new label refreshes just the title text.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setChecked(Boolean bool)
    {
        this.checked = bool;
        synchronized (this)
        {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void setProgress(int i)
    {
        this.progress = i;
        synchronized (this)
        {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void setLevel(int i)
    {
        this.level = i;
        synchronized (this)
        {
            // Bit 2 falls in the mask of 18, which recomputes the visibility of the bar, title and
            // footer.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
