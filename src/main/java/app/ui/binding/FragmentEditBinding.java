/*
 * Declares the edit fragment layout's container, six plain views, four edit texts, six icons and
 * three text views, plus an AddPasswordViewModel, for a data binding implementation to fill. It
 * keeps no dirty state and has no setters of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordViewModel;
import databinding.DataBindingBase;

public abstract class FragmentEditBinding extends DataBindingBase {
	public final FrameLayout container;
	public final View firstView;
	public final View secondView;
	public final View thirdView;
	public final View fourthView;
	public final View fifthView;
	public final View sixthView;
	public final EditText firstEditText;
	public final EditText secondEditText;
	public final EditText thirdEditText;
	public final EditText fourthEditText;
	public final ImageView firstIcon;
	public final ImageView secondIcon;
	public final ImageView thirdIcon;
	public final ImageView fourthIcon;
	public final ImageView fifthIcon;
	public final ImageView sixthIcon;
	public final TextView firstText;
	public final TextView secondText;
	public final TextView thirdText;
	/**
	 * This field is public and has no setter here, so assigning it alone schedules no rebind.
	 */
	public AddPasswordViewModel inputState;

	/**
	 * Parameters map to fields by position, not by name. The six arguments from imageView to
	 * copyIcon become firstView to sixthView, shareIcon through recyclerList become the four edit
	 * texts, and titleText through isEmpty become the six icons.
	 */
	public FragmentEditBinding(Object objectFirst, View objectSecond, FrameLayout layout, View imageView, View subtitleText,
			View iconLeft, View iconRight, View toggleButton, View copyIcon, EditText shareIcon, EditText deleteIcon,
			EditText motionLayout, EditText recyclerList, ImageView titleText, ImageView subtitleText2, ImageView hintText,
			ImageView labelText, ImageView statusText, ImageView isEmpty, TextView firstText, TextView secondText,
			TextView thirdText) {
		super(4, objectSecond, objectFirst);
		this.container = layout;
		this.firstView = imageView;
		this.secondView = subtitleText;
		this.thirdView = iconLeft;
		this.fourthView = iconRight;
		this.fifthView = toggleButton;
		this.sixthView = copyIcon;
		this.firstEditText = shareIcon;
		this.secondEditText = deleteIcon;
		this.thirdEditText = motionLayout;
		this.fourthEditText = recyclerList;
		this.firstIcon = titleText;
		this.secondIcon = subtitleText2;
		this.thirdIcon = hintText;
		this.fourthIcon = labelText;
		this.fifthIcon = statusText;
		this.sixthIcon = isEmpty;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}
}
