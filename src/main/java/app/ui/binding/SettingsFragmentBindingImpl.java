/*
 * Fills three text views on a settings screen from two inputs. A connected-state LiveData
 * (isWifiConnected) on the view model chooses the title and subtitle strings, and a loading flag
 * chooses the action text's string and selected state. The dirty bits are 1 for a LiveData change
 * via onFieldChange, 2 for a new view model, 4 for setLoading and 8 for invalidateAll.
 * executeBindings takes and clears them under the lock, then updates only the group whose mask
 * matched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import app.di.executor.BindingAdapters;
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel;
import databinding.DataBindingBase;
import text.FontCache;

public final class SettingsFragmentBindingImpl extends MotionScreenBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(2131362827, 4);
		VIEW_IDS.put(2131362160, 5);
		VIEW_IDS.put(2131362326, 6);
		VIEW_IDS.put(2131362154, 7);
		VIEW_IDS.put(2131362320, 8);
		VIEW_IDS.put(2131362822, 9);
		VIEW_IDS.put(2131362815, 10);
		VIEW_IDS.put(2131361984, 11);
		VIEW_IDS.put(2131362801, 12);
		VIEW_IDS.put(2131362724, 13);
		VIEW_IDS.put(2131362858, 14);
		VIEW_IDS.put(2131362832, 15);
		VIEW_IDS.put(2131362166, 16);
		VIEW_IDS.put(2131362829, 17);
		VIEW_IDS.put(2131361889, 18);
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0;
		}
		MoreFeatViewModel viewModel = this.viewModel;
		Boolean loading = this.loading;
		String hintTextResTo;
		boolean isLoading = false;
		String hintTextResFrom = null;
		String connectedTitleText;
		long dirtyFlag1;
		long dirtyFlag2;
		// Mask 11 is bits 1, 2 and 8, so the LiveData is re-registered under id 0 and reread
		// whenever it fires, the view model changes or everything is invalidated.
		if ((flags & 11) != 0) {
			androidx.lifecycle.MutableLiveData wifiConnected;
			if (viewModel != null) {
				wifiConnected = viewModel.isWifiConnected;
			} else {
				wifiConnected = null;
			}

			updateLiveDataRegistration(0, wifiConnected);
			boolean isConnected = DataBindingBase.safeUnboxBoolean(
					wifiConnected != null ? (Boolean) wifiConnected.getValue() : null);
			if ((flags & 11) != 0) {
				if (isConnected) {
					dirtyFlag1 = flags | 544;
					dirtyFlag2 = 512;
				} else {
					dirtyFlag1 = flags | 272;
					dirtyFlag2 = 256;
				}

				flags = dirtyFlag1 | dirtyFlag2;
			}

			// Each of the two texts picks one of two string ids by the connected value, read from
			// that view's own resources.
			connectedTitleText = this.subtitleText.getResources().getString(isConnected ? 2131886615 : 2131886577);
			if (isConnected) {
				hintTextResTo = this.titleText.getResources().getString(2131886261);
			} else {
				hintTextResTo = this.titleText.getResources().getString(2131886259);
			}
		} else {
			connectedTitleText = null;
			hintTextResTo = null;
		}

		// Mask 12 is the loading bit 4 plus bit 8. A loading change alone leaves the title and
		// subtitle untouched, and a view model change alone leaves the action text untouched.
		if ((flags & 12) != 0) {
			isLoading = DataBindingBase.safeUnboxBoolean(loading);
			if ((flags & 12) != 0) {
				if (isLoading) {
					dirtyFlag1 = flags | 128;
					dirtyFlag2 = 128;
				} else {
					dirtyFlag1 = flags | 64;
					dirtyFlag2 = 64;
				}

				flags = dirtyFlag1 | dirtyFlag2;
			}

			if (isLoading) {
				hintTextResFrom = this.actionText.getResources().getString(2131886525);
			} else {
				hintTextResFrom = this.actionText.getResources().getString(2131886527);
			}
		}

		if ((flags & 11) != 0) {
			FontCache.setText(this.titleText, hintTextResTo);
			FontCache.setText(this.subtitleText, connectedTitleText);
		}

		if ((flags & 12) != 0) {
			// Both the selected state and the text follow isLoading. For example, setLoading(true)
			// selects the action text and shows the string chosen for the loading case.
			BindingAdapters.setSelected(this.actionText, isLoading);
			FontCache.setText(this.actionText, hintTextResFrom);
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
			// Bit 8 is in both masks, so it alone refreshes every bound view.
			this.dirtyFlags = 8;
		}

		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int sourceId, Object anyObj, int bindingComponent) {
		switch (sourceId) {
			case 0 -> {
				androidx.lifecycle.MutableLiveData wifiConnected = (androidx.lifecycle.MutableLiveData) anyObj;
				// Only field id 0 counts; it sets bit 1 so the next pass rereads the connected
				// value.
				if (bindingComponent == 0) {
					synchronized (this) {
						dirtyFlags |= 1;
					}
					return true;
				}
				return false;
			}
			default -> {
				return false;
			}
		}
	}

	@Override
	public boolean setVariable(int bindingComponent, Object boxedClassName) {
		boolean handled;
		// Id 32 sets the view model directly and marks bit 2, id 19 goes through setLoading, and
		// other ids return false.
		if (32 == bindingComponent) {
			MoreFeatViewModel model = (MoreFeatViewModel) boxedClassName;
			this.viewModel = model;
			synchronized (this) {
				this.dirtyFlags |= 2;
			}

			this.notifyPropertyChanged(32);
			this.requestRebind();
		} else if (19 == bindingComponent) {
			this.setLoading((Boolean) boxedClassName);
		} else {
			handled = false;
			return handled;
		}

		handled = true;
		return handled;
	}

	@Override
	public void setLoading(Boolean loading) {
		this.loading = (Boolean) loading;
		synchronized (this) {
			this.dirtyFlags |= 4;
		}

		this.notifyPropertyChanged(19);
		this.requestRebind();
	}

	public SettingsFragmentBindingImpl(Object objectFirst, View objectSecond, FrameLayout layout, View imageView,
			MotionLayout titleText, TextView subtitleText, TextView hintText, TextView footerText, TextView actionText,
			TextView statusText, View footerView) {
		super(objectFirst, objectSecond, layout, imageView, titleText, subtitleText, hintText, footerText, actionText,
				statusText, footerView);
	}
}
