/*
 * Abstract binding that holds three placeholder views and their shimmer container, with no
 * variables.
 */
package app.ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import databinding.DataBindingBase;

public abstract class ShimmerLoadingBinding extends DataBindingBase {
    public final View placeholderOne;
    public final View placeholderThree;
    public final View placeholderTwo;
    public final ShimmerFrameLayout shimmerContainer;

    public ShimmerLoadingBinding(Object obj, View view, View view2, View view3, View view4, ShimmerFrameLayout shimmerFrameLayout) {
        // 0: no observed-field slots. The arguments are the root, the three placeholders in order,
        // then the container.
        super(0, view, obj);
        this.placeholderOne = view2;
        this.placeholderTwo = view3;
        this.placeholderThree = view4;
        this.shimmerContainer = shimmerFrameLayout;
    }
}
