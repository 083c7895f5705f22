/*
 * Declares a binding holder for an entry row. It keeps final references to the row's header,
 * bottom, divider, title, subtitle, hint, icon and arrow views and to an included
 * ItemTitleBinding, and leaves setEnabled abstract beside the public enabled field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class CodeEntryBinding extends DataBindingBase
{

    public final ItemTitleBinding button;

    public final View divider;

    public final TextView subtitle;
    public final ImageView arrow;
    public final ImageView icon;
    public final TextView hint;

    public final TextView title;
    public final View header;
    public final View bottom;

    /**
     * After the root view, the parameters arrive as header, bottom, title binding, divider, title,
     * icon, arrow, subtitle and hint.
     */
    public CodeEntryBinding (Object obj, View view, View view2, View view3, ItemTitleBinding itemTitleBinding, View view4, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, TextView textView3)
    {
        super(1, view, obj);
        this.header = view2;
        this.bottom = view3;
        this.button = itemTitleBinding;
        this.divider = view4;
        this.title = textView;
        this.icon = imageView;
        this.arrow = imageView2;
        this.subtitle = textView2;
        this.hint = textView3;
    }

    public abstract void setEnabled(Boolean value);

    public Boolean enabled;
}
