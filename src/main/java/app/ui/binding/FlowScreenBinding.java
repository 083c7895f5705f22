/*
 * Holds the views of a screen laid out in a MotionLayout: four Flow groups, four icon and label
 * pairs, a frame container and a ViewPager2. Every view reference is final and set once by the
 * constructor, so viewModel is the only field that can change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager2.widget.ViewPager2;

import databinding.DataBindingBase;
import app.ui.fragment.HomeViewModel;

public abstract class FlowScreenBinding extends DataBindingBase
{


    public final Flow flowMore;

    public final Flow flowPassword;

    public final Flow flowBrowser;

    public final Flow flowAuthenticator;

    public final FrameLayout container;
    public final ImageView iconOne;

    public final ImageView iconThree;

    public final ImageView iconFour;


    public final ImageView iconTwo;

    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;

    public final ViewPager2 viewPager;



    public final MotionLayout motionLayout;
    /**
     * This class never assigns it, so it stays null until other code sets it.
     */
    public       HomeViewModel    viewModel;
    /**
     * The flows arrive as authenticator, browser, more and password, which is not the order the fields are
     * declared in. Icons and labels arrive one to four, and the pager comes last.
     */
    public FlowScreenBinding (Object obj, View view, FrameLayout frameLayout, Flow flow, Flow flow2, Flow flow3, Flow flow4, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, MotionLayout motionLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, ViewPager2 viewPager2)
    {
        // Passes 1 to the base constructor, along with the root view and the caller's binding
        // component object.
        super(1, view, obj);
        this.container = frameLayout;
        this.flowAuthenticator = flow;
        this.flowBrowser = flow2;
        this.flowMore = flow3;
        this.flowPassword = flow4;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.iconThree = imageView3;
        this.iconFour = imageView4;
        this.motionLayout = motionLayout;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
        this.viewPager = viewPager2;
    }


    /** The tabs' pager under the name the tab actions use. */
    public ViewPager2 getPager() {
        return viewPager;
    }
}
