/*
 * Abstract binding base for an icon, a title and a subtitle with zero observed slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.DataBindingBase;

public abstract class ListRowBinding extends DataBindingBase {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Unlike the other bases here, the root comes first and the binding component comes last;
     * DialogRowBindingImpl passes null there.
     */
    public ListRowBinding(View _root
        , ImageView iconView, TextView titleView, TextView subtitleView, Object _bindingComponent
    ) {
        super(0, _root, _bindingComponent);

        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
