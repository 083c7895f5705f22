/*
 * Abstract base that stores a frame, a header TextView and a RecyclerView given by a subclass, and
 * returns them under the tutorial list's names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import databinding.DataBindingBase;

public abstract class RecyclerHeaderBinding extends DataBindingBase {

    public final FrameLayout container;
    public final TextView headerLabel;
    public final RecyclerView recyclerView;

    /**
     * The order is frame, list, then text. The text view becomes headerLabel, which getTvSetting
     * returns.
     */
    public RecyclerHeaderBinding(Object obj, View view, FrameLayout frameLayout, RecyclerView recyclerView2, TextView textView) {
        super(0, view, obj);
        this.container = frameLayout;
        this.recyclerView = recyclerView2;
        this.headerLabel = textView;
    }

    // The tutorial list's names for its views.

    /** The back-to-settings text. */
    public TextView getTvSetting() {
        return headerLabel;
    }

    public RecyclerView getRecyclerList() {
        return recyclerView;
    }

    public FrameLayout getAdsFrame() {
        return container;
    }
}
