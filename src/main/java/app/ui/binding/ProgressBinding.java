/*
 * Binds a loading state and a progress value onto a progress layout. setLoading and setProgress
 * each store a value, set a dirty bit and request a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only the views whose inputs changed. Bit 1 is loading, bit 2
 * is progress, and bit 4, set by invalidateAll, refreshes both.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;
import text.FontCache;

public final class ProgressBinding extends AbstractProgressBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131362160, 5);
        viewsWithIds.put(2131362336, 6);
        viewsWithIds.put(2131362818, 7);
        viewsWithIds.put(2131362813, 8);
        viewsWithIds.put(2131362858, 9);
        viewsWithIds.put(2131362832, 10);
        viewsWithIds.put(2131362829, 11);
        viewsWithIds.put(2131362830, 12);
        viewsWithIds.put(2131361889, 13);
    }

    public ProgressBinding(Object obj, View view, FrameLayout frameLayout, ProgressBar progressBar, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view2) {
        super(obj, view, frameLayout, progressBar, imageView, textView, textView2, textView3, textView4, textView5, textView6, textView7, view2);
    }

    @Override
    public final void executeBindings() {
        boolean isLoading;
        int i;
        String str;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean loadingValue = this.loading;
        int progressValue = this.progress;
        // Mask 5 means loading changed or a full refresh was asked for. Example: after
        // setLoading(true), flags is 1, so 1 & 5 is nonzero, visibility becomes 0 (View.VISIBLE)
        // and the first string resource is picked. Progress is skipped because 1 & 6 is 0.
        if ((flags & 5) != 0) {
            boolean loadingState = DataBindingBase.safeUnbox(loadingValue);
            if ((flags & 5) != 0) {
                flags |= loadingState ? 80 : 40;
            }
            int visibility = loadingState ? 0 : 8;
            // i first holds one of two string resource ids, chosen by loadingState, and is then
            // reused to carry the visibility value.
            Resources resources = this.root.getResources();
            if (loadingState) {
                i = 2131886180;
            } else {
                i = 2131886175;
            }
            str = resources.getString(i);
            isLoading = loadingState;
            i = visibility;
        } else {
            // These defaults never reach a view, because the updates below run only when flags & 5
            // is nonzero, the opposite of this branch.
            isLoading = false;
            i = 0;
            str = null;
        }
        // Mask 6 means progress changed or a full refresh was asked for, so setProgress alone
        // touches only the progress bar.
        if ((flags & 6) != 0) {
            this.progressBar.setProgress(progressValue);
        }
        // The title and subtitle share one visibility value. The root then receives isLoading and
        // the chosen string through the two adapters.
        if ((flags & 5) != 0) {
            this.titleView.setVisibility(i);
            this.subtitleView.setVisibility(i);
            BindingAdapters.setVisible(this.root, isLoading);
            FontCache.setTextValue(this.root, str);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Variable id 24 is loading and 23 is progress; any other id returns false. For 23 the
        // Integer is unboxed, so a null value throws NullPointerException.
        if (24 == i) {
            setLoading((Boolean) obj);
            return true;
        } else if (23 != i) {
            return false;
        } else {
            setProgress(((Integer) obj).intValue());
            return true;
        }
    }

    @Override
    public final void setProgress(int i) {
        this.progress = i;
        // The field is written before the bit is set under the lock, so an executeBindings that
        // takes this bit reads the new value.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setLoading(Boolean bool) {
        this.loading = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
