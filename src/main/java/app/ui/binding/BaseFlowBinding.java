package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;

/**
 * One price row of the in-app offer sheet: its check icon, title, subtitle and price. The row is
 * shown only while it is the active offer.
 */
public abstract class BaseFlowBinding extends DataBindingBase {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;

    public Boolean enabledState;

    public BaseFlowBinding(Object bindingComponent, View root, ImageView iconView, TextView titleView,
                           TextView subtitleView, TextView priceView) {
        super(0, root, bindingComponent);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    public abstract void setActive(Boolean active);
}
