/*
 * Applies the three bindable values of the content screen to its views, with one dirty bit each:
 * count bit 1, checked bit 2, enabled bit 4, and bit 8 for a full invalidation. Each setter stores
 * its value, sets its bit, notifies the property id and requests a rebind. executeBindings then
 * updates only the view groups whose mask holds a changed bit or bit 8.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di.executor.BindingAdapters;
import text.FontCache;

public final class MainContentBindingImpl extends MainContentBindingBase
{

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362316, 8);
        sViewsWithIds.put(2131362329, 9);
        sViewsWithIds.put(2131362756, 10);
        sViewsWithIds.put(2131362768, 11);
        sViewsWithIds.put(2131362762, 12);
        sViewsWithIds.put(2131362319, 13);
        sViewsWithIds.put(2131362751, 14);
        sViewsWithIds.put(2131361964, 15);
        sViewsWithIds.put(2131362723, 16);
        sViewsWithIds.put(2131362117, 17);
        sViewsWithIds.put(2131362296, 18);
        sViewsWithIds.put(2131362733, 19);
        sViewsWithIds.put(2131362802, 20);
        sViewsWithIds.put(2131362803, 21);
        sViewsWithIds.put(2131362507, 22);
        sViewsWithIds.put(2131361965, 23);
        sViewsWithIds.put(2131362283, 24);
        sViewsWithIds.put(2131362806, 25);
        sViewsWithIds.put(2131361889, 26);
    }

    /**
     * The views arrive already resolved and are only forwarded to the base class, with no id
     * mapping here.
     */
    public MainContentBindingImpl(Object obj, View view, FrameLayout frameLayout, View view2, View view3, View view4, ImageView imageView, EditText editText, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, MotionLayout motionLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11)
    {
        super(obj, view, frameLayout, view2, view3, view4, imageView, editText, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, motionLayout, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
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

        int value = this.count;

        Boolean checked = this.checked;

        Boolean enabled = this.enabled;

        boolean isEnabled = false;
        // The mask 9 is bit 1 (count) plus bit 8. For example, count 3 makes isCount true, while 0
        // or any negative count makes it false.
        boolean isCount = (dirtyFlags & 9L) != 0 && value > 0;
        // The mask 10 is bit 2 (checked) plus bit 8. toBool turns the boxed checked value into the
        // overlay's visibility.
        boolean isOverlayVisible = (dirtyFlags & 10L) != 0 && toBool(checked);
        // The mask 12 is bit 4 (enabled) plus bit 8, so this branch runs when enabled changed or
        // after invalidateAll.
        boolean hasEnabledChanged = (dirtyFlags & 12L) != 0;
        String condStr = null;
        if (hasEnabledChanged)
        {
            isEnabled = toBool(enabled);
            if ((dirtyFlags & 12L) != 0)
            {
                if (isEnabled)
                {
                    dirtyFlags |= 32L;
                }
                else
                {
                    dirtyFlags |= 16L;
                }
            }
            if (isEnabled)
            {
                // value now holds a string resource id. The count was already folded into isCount
                // above, so overwriting it does not affect the count views.
                value = 2131886141;
            }
            else
            {
                value = 2131886173;
            }
            // The string is resolved through the resources of messageText, the same view it is
            // later written to.
            condStr = messageText.getResources().getString(value);
        }

        if ((dirtyFlags & 10L) != 0)
        {
            BindingAdapters.setVisible(overlay, isOverlayVisible);
        }
        if ((dirtyFlags & 12L) != 0)
        {
            // The icon and the message text change together, both driven by the same enabled
            // value.
            BindingAdapters.setVisible(icon, isEnabled);
            FontCache.setTextSafe(messageText, condStr);
        }
        if ((dirtyFlags & 9L) != 0)
        {
            // Each count-driven view is shown and made clickable together, so these views accept
            // taps only while count is positive.
            BindingAdapters.setVisible(playButton, isCount);
            playButton.setClickable(isCount);
            BindingAdapters.setVisible(favoriteButton, isCount);
            favoriteButton.setClickable(isCount);
            BindingAdapters.setVisible(hintText, isCount);
            hintText.setClickable(isCount);
            BindingAdapters.setVisible(footerText, isCount);
            footerText.setClickable(isCount);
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
            // 8 is the bit shared by the masks 9, 10 and 12, so a full invalidation refreshes all
            // three view groups.
            this.mDirtyFlags = 8L;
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
        // Ids 25, 16 and 17 go through the setters, so the dirty bit and notification are applied.
        // A null Integer for id 25 throws NullPointerException when unboxed into setCount's int.
        if (25 == i)
        {
            setCount((Integer) obj);
        }
        else if (16 == i)
        {
            setChecked((Boolean) obj);
        }
        else
        {
            if (17 != i)
            {
                return false;
            }
            setEnabled((Boolean) obj);
        }
        return true;
    }

    @Override
    public final void setChecked(Boolean bool)
    {
        this.checked = bool;
        synchronized (this)
        {
            // Bit 2 falls only in the mask of 10, so the next pass updates just the overlay.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(Boolean bool)
    {
        this.enabled = bool;
        synchronized (this)
        {
            // Bit 4 falls in the mask of 12, which refreshes the icon and the message text.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void setCount(int i)
    {
        this.count = i;
        synchronized (this)
        {
            // Bit 1 falls in the mask of 9, which refreshes the four count-driven views.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
