/*
 * Abstract base for the search bar binding. It stores the nineteen views a subclass hands to its
 * constructor and holds three state fields: count, enabledFlag and selectedFlag. SearchBinding
 * implements the three setters by writing those fields, marking bits in its own dirtyFlags and
 * requesting a rebind. Its executeBindings reads the fields back to set visibility, clickability
 * and one label's text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import databinding.DataBindingBase;

public abstract class MotionSearchBinding extends DataBindingBase {

    public final View clearButtonContainer;
    public final View divider;
    public final ImageView icon;
    public final EditText searchInput;
    public final ImageView startImage;
    public final ImageView sortPlaceholderBegin;
    public final ImageView sortPlaceholderEnd;
    public final ImageView actionImage;
    public final ImageView endImage;
    public final MotionLayout motionLayout;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;
    public final TextView labelSixth;
    public final TextView labelSeventh;
    public final TextView labelEighth;
    public final RecyclerView recyclerView;

    /**
     * SearchBinding.executeBindings reads this value. Above 0, it shows and enables the four
     * item-dependent views; 0 or a negative value hides them.
     */
    public int count;
    /**
     * A boxed Boolean, unboxed with DataBindingBase.safeUnbox before SearchBinding uses it for the
     * icon and the label text.
     */
    public Boolean enabledFlag;
    /**
     * Decides whether SearchBinding shows the clear button container.
     */
    public Boolean selectedFlag;

    /**
     * Views are taken by position. recyclerView2 comes right after motionLayout and before the
     * eight text views, which differs from the field order, so a subclass must pass them in this
     * constructor's order.
     */
    public MotionSearchBinding(Object obj, View view, View view2, View view3, ImageView imageView, EditText editText, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, MotionLayout motionLayout, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        super(0, view, obj);
        this.clearButtonContainer = view2;
        this.divider = view3;
        this.icon = imageView;
        this.searchInput = editText;
        this.startImage = imageView2;
        this.sortPlaceholderBegin = imageView3;
        this.sortPlaceholderEnd = imageView4;
        this.actionImage = imageView5;
        this.endImage = imageView6;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView2;
        this.labelFirst = textView;
        this.labelSecond = textView2;
        this.labelThird = textView3;
        this.labelFourth = textView4;
        this.labelFifth = textView5;
        this.labelSixth = textView6;
        this.labelSeventh = textView7;
        this.labelEighth = textView8;
    }

    public abstract void setCount(int i);

    public abstract void setEnabled(Boolean bool);

    public abstract void setSelected(Boolean bool);
}
