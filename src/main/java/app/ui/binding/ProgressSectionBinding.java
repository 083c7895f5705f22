/*
 * Declares the binding holder for a progress section inside a MotionLayout. It holds a progress
 * bar, a Group, three images, three text views, and spacer and bar views, plus checked, label,
 * level and progress values. The four setters are abstract; ProgressSectionBindingImpl stores each
 * value and flags it for its next executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;

import databinding.DataBindingBase;

public abstract class ProgressSectionBinding extends DataBindingBase
{

    public static final int DEFAULT_VALUE = 0;
    public final View bottomBar;

    public final Group  group;
    public final ImageView imageFirst;
    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final ProgressBar progressBar;

    public final View  spacer;

    public final TextView  subtitleText;

    public final View  topBar;


    public final TextView  titleText;
    public final TextView  footerText;
    public final MotionLayout motionLayout;
    /**
     * In ProgressSectionBindingImpl, a level above 10 shows the progress views, progress feeds the
     * bar, checked shows the third image and label sets the title.
     */
    public Boolean checked;
    public String label;
    public int level;
    public int progress;

    /**
     * After the root view, the parameters come as top bar, bottom bar, progress bar and group.
     * Then come the three images, the motion layout, the spacer, and the title, subtitle and
     * footer text.
     */
    public ProgressSectionBinding(Object obj, View view, View view2, View view3, ProgressBar progressBar, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, MotionLayout motionLayout, View view4, TextView textView, TextView textView2, TextView textView3)
    {
        super(0, view, obj);
        this.topBar = view2;
        this.bottomBar = view3;
        this.progressBar = progressBar;
        this.group = group;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.imageThird = imageView3;
        this.motionLayout = motionLayout;
        this.spacer = view4;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerText = textView3;
    }

    public abstract void setChecked(Boolean value);

    public abstract void setLabel(String value);

    public abstract void setLevel(int value);

    public abstract void setProgress(int value);

}
