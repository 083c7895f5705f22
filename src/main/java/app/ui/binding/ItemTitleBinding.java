/*
 * Holds three text views for the data binding implementations that extend it. The constructor
 * stores its first, second and third views in that order, and the class has no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class ItemTitleBinding extends DataBindingBase {
	public final TextView textTerm;
	public final TextView textPolicy;
	public final TextView textRestore;

	public ItemTitleBinding(Object objectFirst, View objectSecond, TextView firstView, TextView secondView,
			TextView thirdView) {
		super(0, objectSecond, objectFirst);
		this.textTerm = firstView;
		this.textPolicy = secondView;
		this.textRestore = thirdView;
	}
}
