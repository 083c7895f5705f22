/*
 * Abstract binding base holding a single title TextView with zero observed slots;
 * EmptyStateBindingImpl passes that view in through its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.DataBindingBase;

public abstract class TitleBinding extends DataBindingBase {
    @NonNull
    public final TextView titleView;
    public TitleBinding(Object _bindingComponent, View _root
        , TextView titleView
    ) {
        super(0, _root, _bindingComponent);

        this.titleView = titleView;
    }
}
