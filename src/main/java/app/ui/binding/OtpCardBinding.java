/*
 * Holds a card's views, including a progress bar, an icon and two text views inside a
 * MotionLayout. It also holds the text, enabled, max and count values that OtpCardBindingImpl
 * assigns through setVariable and applies in executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import databinding.DataBindingBase;

public abstract class OtpCardBinding extends DataBindingBase
{

    public final View bottomView;

    public final TextView  subtitleText;


    public final View topView;


    public final ProgressBar progressBar;

    public final TextView  titleText;
    public final ImageView icon;
    public final MotionLayout motionLayout;
    public final View divider;
    public String text;

    public OtpCardBinding (Object obj, View view, View view2, View view3, ProgressBar progressBar, ImageView imageView, MotionLayout motionLayout, View view4, TextView textView, TextView textView2)
    {
        // Passes 0 to the base constructor, along with the root view and the caller's component
        // object.
        super(0, view, obj);
        this.topView = view2;
        this.bottomView = view3;
        this.progressBar = progressBar;
        this.icon = imageView;
        this.motionLayout = motionLayout;
        this.divider = view4;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * These plain fields have no setters here; OtpCardBindingImpl.setVariable assigns them and
     * marks them dirty.
     */
    public Boolean enabled;
    public int max;
    public int count;
}
