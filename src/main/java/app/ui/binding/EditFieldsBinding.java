/*
 * Abstract binding base for a form of five views: a separator, an editable input and three text
 * views, with zero observed slots. FormScreenBindingImpl fills each field from an index of its
 * mapped bindings array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.DataBindingBase;

public abstract class EditFieldsBinding extends DataBindingBase {
    @NonNull
    public final View separator;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView actionView;
    public EditFieldsBinding(Object _bindingComponent, View _root
        , View separator, EditText inputField, TextView titleView, TextView subtitleView, TextView actionView
    ) {
        super(0, _root, _bindingComponent);

        this.separator = separator;
        this.inputField = inputField;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }
}
