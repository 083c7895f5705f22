/*
 * Abstract binding holding a frame, a recycler view and two texts, with getters that give the
 * texts and the frame a language screen's names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

public abstract class RecyclerLayoutBinding extends DataBindingBase {
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;

    public RecyclerLayoutBinding(Object obj, View view, FrameLayout frameLayout, RecyclerView recyclerView2, TextView textView, TextView textView2) {
        // 0: no observed-field slots.
        super(0, view, obj);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    // The language screen's names for its views.
    /** Back to the settings. */
    public TextView getTvSetting() {
        return titleText;
    }

    /** Applies the chosen language. */
    public TextView getTvDone() {
        return subtitleText;
    }

    /**
     * Returns the frame layout, the first view after the root in the constructor.
     */
    public FrameLayout getAdsFrame() {
        return frameLayout;
    }
}
