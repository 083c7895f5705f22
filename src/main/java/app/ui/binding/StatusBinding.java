/*
 * Abstract base holding three text views and an enabledState flag, with setActive left to
 * subclasses. LinearStatusBinding turns that flag into its container's selected state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class StatusBinding extends DataBindingBase {
    public Boolean enabledState;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    public abstract void setActive(Boolean bool);

    public StatusBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3) {
        super(0, view, obj);
        primaryText = textView;
        secondaryText = textView2;
        tertiaryText = textView3;
    }
}
