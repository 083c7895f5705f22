package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.DataBindingBase;

/**
 * Holds the three text views of an item layout. Subclasses add the binding logic.
 */
public abstract class ItemTitleBinding extends DataBindingBase {
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView valueText;

	public ItemTitleBinding(Object objectFirst, View objectSecond, TextView firstView, TextView secondView,
			TextView thirdView) {
		super(0, objectSecond, objectFirst);
		this.titleText = firstView;
		this.subtitleText = secondView;
		this.valueText = thirdView;
	}
}
