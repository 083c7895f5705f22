/*
 * Applies three home-screen values to views. A positive item count enables the toggle, delete and
 * label views, the secure flag selects the divider, and the auto-lock flag selects the icon and
 * picks one of two status strings. Each setter stores its value, ORs in its own dirty bit,
 * notifies the property id and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and touches only the views whose bit, or the invalidate-all bit 16, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;
import text.FontCache;

public final class FragmentHomeBindingImpl extends FragmentHomeBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(2131362316, 7);
		VIEW_IDS.put(2131362329, 8);
		VIEW_IDS.put(2131362756, 9);
		VIEW_IDS.put(2131362818, 10);
		VIEW_IDS.put(2131362319, 11);
		VIEW_IDS.put(2131362751, 12);
		VIEW_IDS.put(2131362117, 13);
		VIEW_IDS.put(2131362296, 14);
		VIEW_IDS.put(2131362733, 15);
		VIEW_IDS.put(2131362802, 16);
		VIEW_IDS.put(2131362803, 17);
		VIEW_IDS.put(2131362508, 18);
		VIEW_IDS.put(2131361964, 19);
		VIEW_IDS.put(2131362283, 20);
		VIEW_IDS.put(2131362806, 21);
		VIEW_IDS.put(2131362759, 22);
		VIEW_IDS.put(2131361889, 23);
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}

		int itemCount = this.itemCount;
		Boolean secureEnabled = this.secureEnabled;
		Boolean autoLockEnabled = this.autoLockEnabled;
		boolean autoLockValue = false;
		String autoLockStatus = null;

		boolean hasItems;
		// Mask 17 is the item-count bit 1 plus the invalidate bit 16. A count of 0 or less, as
		// after setItemCount(0), leaves the three views unselected and unclickable.
		if ((flags & 17L) != 0 && itemCount > 0) {
			hasItems = true;
		} else {
			hasItems = false;
		}

		// Mask 20 joins the secure bit 4 with bit 16. When neither bit is set, the value is not
		// read and the divider is left untouched.
		boolean isSecureState = (flags & 20L) != 0 ? DataBindingBase.safeUnboxBoolean(secureEnabled) : false;

		if ((flags & 24L) != 0) {
			autoLockValue = DataBindingBase.safeUnboxBoolean(autoLockEnabled);
			if ((flags & 24L) != 0) {
				if (autoLockValue) {
					flags |= 64L;
				} else {
					flags |= 32L;
				}
			}

			// The status string is looked up from the status text's resources on each pass,
			// choosing between two string ids by the auto-lock value.
			autoLockStatus = this.statusText.getResources().getString(autoLockValue ? 2131886141 : 2131886173);
		}

		if ((flags & 20L) != 0) {
			BindingAdapters.setSelected(this.divider, isSecureState);
		}

		if ((flags & 24L) != 0) {
			BindingAdapters.setSelected(this.iconView, autoLockValue);
			FontCache.setText(this.statusText, autoLockStatus);
		}

		if ((flags & 17L) != 0) {
			BindingAdapters.setSelected(this.toggleButton, hasItems);
			// Clickable follows selected, so with no items the three views both look inactive and
			// ignore taps.
			this.toggleButton.setClickable(hasItems);
			BindingAdapters.setSelected(this.deleteIcon, hasItems);
			this.deleteIcon.setClickable(hasItems);
			BindingAdapters.setSelected(this.labelText, hasItems);
			this.labelText.setClickable(hasItems);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 16 alone gives a full refresh, because every mask in executeBindings includes
			// it.
			this.dirtyFlags = 16;
		}

		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int sourceId, Object anyObj, int bindingComponent) {
		return false;
	}

	@Override
	public boolean setVariable(int bindingComponent, Object boxedClassName) {
		// Ids 25, 16 and 17 go to their setters. Id 18 is cast and accepted but stored nowhere,
		// and any other id returns false.
		if (25 == bindingComponent) {
			Integer count = (Integer) boxedClassName;
			this.setItemCount(count);
		} else if (18 == bindingComponent) {
			Boolean ignored = (Boolean) boxedClassName;
		} else if (16 == bindingComponent) {
			this.setSecureEnabled((Boolean) boxedClassName);
		} else if (17 == bindingComponent) {
			this.setAutoLockEnabled((Boolean) boxedClassName);
		} else {
			return false;
		}

		return true;
	}

	@Override
	public void setSecureEnabled(Boolean value) {
		this.secureEnabled = (Boolean) value;
		synchronized (this) {
			this.dirtyFlags |= 4;
		}

		this.notifyPropertyChanged(16);
		this.requestRebind();
	}

	@Override
	public void setAutoLockEnabled(Boolean value) {
		this.autoLockEnabled = (Boolean) value;
		synchronized (this) {
			this.dirtyFlags |= 8;
		}

		this.notifyPropertyChanged(17);
		this.requestRebind();
	}

	@Override
	public void setItemCount(int value) {
		this.itemCount = value;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}

		this.notifyPropertyChanged(25);
		this.requestRebind();
	}

	public FragmentHomeBindingImpl(Object objectFirst, View objectSecond, FrameLayout container, View divider,
			View overlay, ImageView iconView, EditText inputField, ImageView iconLeft, ImageView iconRight,
			ImageView toggleButton, ImageView copyIcon, ImageView shareIcon, ImageView deleteIcon,
			MotionLayout motionLayout, RecyclerView recyclerList, TextView titleText, TextView subtitleText,
			TextView labelText, TextView hintText, TextView statusText) {
		super(objectFirst, objectSecond, container, divider, overlay, iconView, inputField, iconLeft, iconRight,
				toggleButton, copyIcon, shareIcon, deleteIcon, motionLayout, recyclerList, titleText, subtitleText,
				labelText, hintText, statusText);
	}
}
