/*
 * Abstract base that stores a list screen's frame, title text and RecyclerView, and returns them
 * under the appearance screen's names through three getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import databinding.DataBindingBase;

public abstract class RecyclerBinding extends DataBindingBase {

    public final FrameLayout container;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * Parameters come as frame, list, then text. Subclasses such as RecyclerListBinding must pass
     * their located views in that order.
     */
    public RecyclerBinding(Object obj, View view, FrameLayout frameLayout, RecyclerView recyclerView, TextView textView) {
        super(0, view, obj);
        this.container = frameLayout;
        this.recyclerView = recyclerView;
        this.titleView = textView;
    }

    // The appearance screen's names for its views.
    public RecyclerView getRecyclerList() {
        return recyclerView;
    }

    /** Back to the settings. */
    public TextView getTvSetting() {
        return titleView;
    }

    public FrameLayout getAdsFrame() {
        return container;
    }
}
