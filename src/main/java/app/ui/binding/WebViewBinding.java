/*
 * Builds an AbstractWebBinding from an inflated layout. The public constructor locates five
 * binding slots through viewsWithIds, and the private one passes four of them to the base class.
 * With no values to bind, the binding only tracks a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import databinding.DataBindingBase;

public final class WebViewBinding extends AbstractWebBinding {

    // Maps view ids to their binding indexes.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(2131362825, 1);
        viewsWithIds.put(2131362818, 2);
        viewsWithIds.put(2131362852, 3);
        viewsWithIds.put(2131361889, 4);
    }

    public WebViewBinding(View view) {
        // Size 5 covers index 0, which is cast below to ConstraintLayout, and indexes 1 to 4.
        this(view, DataBindingBase.mapBindings(view, 5, null, viewsWithIds));
    }

    // Receives the views found in the layout, indexed as in viewsWithIds.
    private WebViewBinding(View view, Object[] bindings) {
        // Passes index 4 as the frame, 2 and 1 as text views, and 3 as the WebView. Other view
        // types at these indexes throw ClassCastException.
        super(null, view, (FrameLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (WebView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 1 and asks for the first rebind.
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

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
