/*
 * Holds a price section's views: header and divider views, a title, three labels and three
 * included price row bindings. It also holds the StateViewModel that IapPricesBindingImpl reads to
 * pick the active row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.DataBindingBase;
import app.ui.hilt.StateViewModel;

public abstract class IapPricesBinding extends DataBindingBase
{

    public final View divider;


    public final View headerView;


    public final TextView labelOne;

    public final TextView labelThree;

    public final BaseFlowBinding priceThree;

    public final BaseFlowBinding priceTwo;
    public final TextView          labelTwo;
    public final TextView priceTitle;
    public final BaseFlowBinding priceOne;
    public       StateViewModel         viewModel;
    /**
     * After the root view, the parameters come as header, title, divider, first and second price,
     * the three labels, and then the third price.
     */
    public IapPricesBinding (Object obj, View view, View view2, TextView textView, View view3, BaseFlowBinding baseFlowBinding, BaseFlowBinding baseFlowBinding2, TextView textView2, TextView textView3, TextView textView4, BaseFlowBinding baseFlowBinding3)
    {
        // The 4 matches the four local field ids, 0 to 3, that IapPricesBindingImpl.onFieldChange
        // handles.
        super(4, view, obj);
        this.headerView = view2;
        this.priceTitle = textView;
        this.divider = view3;
        this.priceOne = baseFlowBinding;
        this.priceTwo = baseFlowBinding2;
        this.labelOne = textView2;
        this.labelTwo = textView3;
        this.labelThree = textView4;
        this.priceThree = baseFlowBinding3;
    }

}
