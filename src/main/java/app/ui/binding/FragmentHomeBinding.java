/*
 * Declares the home fragment layout's views and three bound variables for a data binding subclass
 * to apply. Each variable has a public field and an abstract setter. The implementing setter
 * stores the value, marks it dirty and requests a rebind, so callers should use the setter rather
 * than the field for the views to update.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import databinding.DataBindingBase;

public abstract class FragmentHomeBinding  extends DataBindingBase {
	public final FrameLayout container;
	public final View divider;
	public final View overlay;
	public final ImageView iconView;
	public final EditText inputField;
	public final ImageView iconLeft;
	public final ImageView iconRight;
	public final ImageView toggleButton;
	public final ImageView copyIcon;
	public final ImageView shareIcon;
	public final ImageView deleteIcon;
	public final MotionLayout motionLayout;
	public final RecyclerView recyclerList;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView labelText;
	public final TextView hintText;
	public final TextView statusText;
	/**
	 * FragmentHomeBindingImpl reads this value as the selected state of the divider view.
	 */
	public Boolean secureEnabled;

	public abstract void setSecureEnabled(Boolean value);

	public Boolean autoLockEnabled;

	public abstract void setAutoLockEnabled(Boolean value);

	public int itemCount;

	public abstract void setItemCount(int value);

	/**
	 * Each view argument is stored, unchecked, in the field of the same name. The root view goes
	 * to the base constructor ahead of the untyped first argument.
	 */
	public FragmentHomeBinding(Object objectFirst, View objectSecond, FrameLayout container, View divider,
			View overlay, ImageView iconView, EditText inputField, ImageView iconLeft, ImageView iconRight,
			ImageView toggleButton, ImageView copyIcon, ImageView shareIcon, ImageView deleteIcon,
			MotionLayout motionLayout, RecyclerView recyclerList, TextView titleText, TextView subtitleText,
			TextView labelText, TextView hintText, TextView statusText) {
		super(0, objectSecond, objectFirst);
		this.container = container;
		this.divider = divider;
		this.overlay = overlay;
		this.iconView = iconView;
		this.inputField = inputField;
		this.iconLeft = iconLeft;
		this.iconRight = iconRight;
		this.toggleButton = toggleButton;
		this.copyIcon = copyIcon;
		this.shareIcon = shareIcon;
		this.deleteIcon = deleteIcon;
		this.motionLayout = motionLayout;
		this.recyclerList = recyclerList;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.labelText = labelText;
		this.hintText = hintText;
		this.statusText = statusText;
	}
}
