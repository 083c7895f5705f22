/*
 * Declares the scanner item layout's views and an AddOtpViewModel for the data binding
 * implementation to read. The implementation's executeBindings uses the model's LiveData to switch
 * the group and overlay views.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import app.ui.addotp.AddOtpViewModel;
import databinding.DataBindingBase;

public abstract class ItemScannerBinding extends DataBindingBase {
	public final FrameLayout container;
	public final View firstView;
	public final View secondView;
	public final View thirdView;
	public final View fourthView;
	public final SurfaceView surfaceView;
	public final Flow firstFlow;
	public final Flow secondFlow;
	public final Flow thirdFlow;
	public final Group group;
	public final View overlay;
	public final TextView firstText;
	public final TextView secondText;
	public final TextView thirdText;

	/**
	 * The implementation sets this field through setVariable, which also marks it dirty. Writing
	 * the field directly schedules no rebind.
	 */
	public AddOtpViewModel viewModel;

	/**
	 * Parameters map to fields by position, not by name. toggleButton becomes surfaceView,
	 * copyIcon, shareIcon and deleteIcon become the three flows, motionLayout becomes the group
	 * and titleText becomes the overlay.
	 */
	public ItemScannerBinding(Object objectFirst, View objectSecond, FrameLayout layout, View imageView, View subtitleText,
			View iconLeft, View iconRight, SurfaceView toggleButton, Flow copyIcon, Flow shareIcon, Flow deleteIcon,
			Group motionLayout, View titleText, TextView subtitleText2, TextView labelText, TextView hintText) {
		super(1, objectSecond, objectFirst);
		this.container = layout;
		this.firstView = imageView;
		this.secondView = subtitleText;
		this.thirdView = iconLeft;
		this.fourthView = iconRight;
		this.surfaceView = toggleButton;
		this.firstFlow = copyIcon;
		this.secondFlow = shareIcon;
		this.thirdFlow = deleteIcon;
		this.group = motionLayout;
		this.overlay = titleText;
		this.firstText = subtitleText2;
		this.secondText = labelText;
		this.thirdText = hintText;
	}
}
