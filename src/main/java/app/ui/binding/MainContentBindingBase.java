/*
 * Declares the binding holder for a content screen built on a MotionLayout. It stores final
 * references to a container, overlay, header and footer view, an input field, seven image views, a
 * RecyclerView and eleven text views. It also keeps three bindable values, checked, enabled and
 * count. The setters are abstract; MainContentBindingImpl stores each value, flags it dirty and
 * requests a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

public abstract class MainContentBindingBase extends DataBindingBase
{
    public final ImageView closeButton;

    public final FrameLayout container;

    public final View footer;

    public final ImageView  icon;
    public final View header;

    public final EditText  input;
    public final TextView  labelText;
    public final RecyclerView list;
    public final ImageView  nextButton;
    public final View  overlay;

    public final ImageView  playButton;

    public final TextView footerText;

    public final TextView  hintText;
    public final TextView  subtitleText;
    public final TextView  captionText;
    public final TextView  detailText;
    public final TextView  statusText;

    public final TextView  titleText;
    public final MotionLayout motionRoot;
    public final TextView  messageText;
    public final TextView  valueText;
    public final ImageView  favoriteButton;
    public final TextView  errorText;
    public final ImageView  prevButton;
    public final ImageView shareButton;


    /**
     * After the root view, the parameters come as container, overlay, header, footer, icon and
     * input. Then come the six button images, the motion root and the list, and finally the eleven
     * text views from title through error.
     */
    public MainContentBindingBase (Object obj, View view, FrameLayout frameLayout, View view2, View view3, View view4, ImageView imageView, EditText editText, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, MotionLayout motionLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11)
    {
        // Passes 0 to the base constructor, where the entry and flow bindings pass 1.
        super(0, view, obj);
        this.container = frameLayout;
        this.overlay = view2;
        this.header = view3;
        this.footer = view4;
        this.icon = imageView;
        this.input = editText;
        this.closeButton = imageView2;
        this.playButton = imageView3;
        this.nextButton = imageView4;
        this.prevButton = imageView5;
        this.shareButton = imageView6;
        this.favoriteButton = imageView7;
        this.motionRoot = motionLayout;
        this.list = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.detailText = textView4;
        this.hintText = textView5;
        this.valueText = textView6;
        this.labelText = textView7;
        this.footerText = textView8;
        this.statusText = textView9;
        this.messageText = textView10;
        this.errorText = textView11;
    }


    public abstract void setChecked(Boolean bool);

    public abstract void setCount(int i);

    public abstract void setEnabled(Boolean bool);

    /**
     * MainContentBindingImpl.executeBindings reads checked for the overlay's visibility.
     */
    public Boolean checked;

    /**
     * enabled decides the icon's visibility and which string goes into messageText.
     */
    public Boolean enabled;

    /**
     * A count above 0 shows the play, favorite, hint and footer views and makes them clickable.
     */
    public int count;
}
