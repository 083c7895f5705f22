/*
 * Applies four bindable values to the card, each with a dirty bit: text 2, count 4, enabled 8 and
 * max 16, plus bit 32 for a full invalidation. setVariable assigns the inherited field for each
 * known id, sets its bit, notifies the id and requests a rebind. executeBindings tests combined
 * masks, so a view group is touched only when its input or bit 32 changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.di.executor.BindingAdapters;
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB;
import text.FontCache;

public final class OtpCardBindingImpl extends OtpCardBinding
{

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362524, 5);
        sViewsWithIds.put(2131361996, 6);
        sViewsWithIds.put(2131362312, 7);
        sViewsWithIds.put(2131362772, 8);
        sViewsWithIds.put(2131362299, 9);
        sViewsWithIds.put(2131362214, 10);
        sViewsWithIds.put(2131361960, 11);
        sViewsWithIds.put(2131362749, 12);
        sViewsWithIds.put(2131361961, 13);
        sViewsWithIds.put(2131362757, 14);
    }

    public OtpCardBindingImpl(Object obj, View view, View view2, View view3, ProgressBar progressBar, ImageView imageView, MotionLayout motionLayout, View view4, TextView textView, TextView textView2)
    {
        super(obj, view, view2, view3, progressBar, imageView, motionLayout, view4, textView, textView2);
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Each mask pairs one input bit with 32: 36 for count, 40 for enabled, 48 for max and 34
        // for text.
        String text = this.text;
        int count = this.count;
        Boolean enabled = this.enabled;
        int max = this.max;

        boolean isEnabled = false;
        // A count above 10 shows the progress bar and both text views. For example, count 11 shows
        // them and count 10 hides them.
        boolean isCountVisible = (dirtyFlags & 36L) != 0 && count > 10;
        if ((dirtyFlags & 40L) != 0)
        {
            isEnabled = toBool(enabled);
        }
        if ((dirtyFlags & 36) != 0)
        {
            BindingAdapters.setVisible(progressBar, isCountVisible);
            BindingAdapters.setVisible(titleText, isCountVisible);
            BindingAdapters.setVisible(subtitleText, isCountVisible);
        }
        if ((dirtyFlags & 48) != 0)
        {
            // The bar's progress comes from max, the value set under id 23 and flagged by bit 16.
            progressBar.setProgress(max);
        }
        if ((dirtyFlags & 40) != 0)
        {
            BindingAdapters.setVisible(icon, isEnabled);
        }
        if ((dirtyFlags & 34) != 0)
        {
            // titleText receives text through FontCache.setTextSafe whenever text changed or after
            // invalidateAll.
            FontCache.setTextSafe(titleText, text);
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
            // 32 falls in every mask that executeBindings tests, so all four groups refresh.
            this.mDirtyFlags = 32L;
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
        // Id 20 casts its value to OtpAuthDB and returns true, without storing it or setting a
        // bit.
        if (20 == i)
        {
            OtpAuthDB db = (OtpAuthDB) obj;
        }
        else if (4 == i)
        {
            this.text = (String) obj;
            synchronized (this)
            {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else if (29 == i)
        {
            // Unboxing a null Integer here, or under id 23, throws NullPointerException before any
            // flag is set.
            this.count = (Integer) obj;
            synchronized (this)
            {
                this.mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        }
        else if (15 == i)
        {
            this.enabled = (Boolean) obj;
            synchronized (this)
            {
                this.mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
        }
        else
        {
            if (23 != i)
            {
                return false;
            }
            this.max = (Integer) obj;
            synchronized (this)
            {
                this.mDirtyFlags |= 16L;
            }
            notifyPropertyChanged(23);
            super.requestRebind();
        }
        return true;
    }
}
