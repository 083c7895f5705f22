/*
 * Abstract binding for a title, a subtitle and a divider view, with no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class TextPairBinding extends DataBindingBase {
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    public TextPairBinding(Object obj, View view, TextView textView, TextView textView2, View view2) {
        // 0: no observed-field slots. The divider comes last in the arguments.
        super(0, view, obj);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.divider = view2;
    }
}
