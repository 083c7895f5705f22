/*
 * Toggles between a view group and an overlay in the scanner layout, driven by a boolean LiveData
 * on the view model: true shows the group and hides the overlay, and false does the opposite.
 * Three dirty bits drive a rebind: 1 when the LiveData changes (reported through onFieldChange), 2
 * when a new view model is set and 4 from invalidateAll. executeBindings reads and clears them
 * under the lock and re-registers the LiveData on each pass, so swapping the view model moves
 * observation to the new model's LiveData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import app.ui.addotp.AddOtpViewModel;
import databinding.DataBindingBase;

public final class ItemScannerBindingImpl extends ItemScannerBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags = -1;

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}

		AddOtpViewModel viewModel = this.viewModel;
		int groupVisibility = View.VISIBLE;
		int overlayVisibility;
		// Mask 7 covers all three bits, so every change rereads the LiveData and reapplies both
		// visibilities.
		if ((flags & 7L) != 0) {
			androidx.lifecycle.MutableLiveData groupVisible = null;
			if (viewModel != null) {
				groupVisible = viewModel.groupVisible;
			}

			// Registering under local id 0 ties later value changes of this LiveData to case 0 of
			// onFieldChange.
			updateLiveDataRegistration(0, groupVisible);
			boolean showGroup = DataBindingBase.safeUnboxBoolean(
					groupVisible != null ? (Boolean) groupVisible.getValue() : null);

			if ((flags & 7L) != 0) {
				if (showGroup) {
					flags |= 80L;
				} else {
					flags |= 40L;
				}
			}

			// The two views get opposite visibilities. A true showGroup gives the group VISIBLE
			// and the overlay GONE, and false gives the group GONE and the overlay VISIBLE.
			overlayVisibility = showGroup ? View.GONE : View.VISIBLE;
			if (!showGroup) {
				groupVisibility = View.GONE;
			}
		} else {
			overlayVisibility = View.VISIBLE;
		}

		if ((flags & 7L) != 0) {
			this.group.setVisibility(groupVisibility);
			this.overlay.setVisibility(overlayVisibility);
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
			this.dirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int sourceId, Object anyObj, int bindingComponent) {
		switch (sourceId) {
			case 0 -> {
				androidx.lifecycle.MutableLiveData groupVisible = (androidx.lifecycle.MutableLiveData) anyObj;
				// Only field id 0 of the LiveData counts as a change: it sets bit 1 and returns
				// true, and any other id is ignored.
				if (bindingComponent == 0) {
					synchronized (this) {
						this.dirtyFlags |= 1L;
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
		// Id 32 replaces the view model and sets bit 2, so the next pass registers the new model's
		// LiveData. Other ids return false.
		if (32 == bindingComponent) {
			AddOtpViewModel model = (AddOtpViewModel) boxedClassName;
			this.viewModel = model;
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}

			this.notifyPropertyChanged(32);
			this.requestRebind();
		} else {
			handled = false;
			return handled;
		}

		handled = true;
		return handled;
	}

	public ItemScannerBindingImpl(View root) {
		this(root, DataBindingBase.mapBindings(root, 26, null, VIEW_IDS));
	}

	/**
	 * Slots 0 to 2 hold the root, the overlay and the group, none of which are in VIEW_IDS. Their
	 * tags are cleared before setRootTag, and invalidateAll runs last to schedule the first full
	 * pass.
	 */
	private ItemScannerBindingImpl(View root, Object[] bindings) {
		super(null, root, (FrameLayout) bindings[25], (View) bindings[20], (View) bindings[23], (View) bindings[17],
				(View) bindings[6], (SurfaceView) bindings[7], (Flow) bindings[19], (Flow) bindings[22],
				(Flow) bindings[16], (Group) bindings[2], (View) bindings[1], (TextView) bindings[3],
				(TextView) bindings[4], (TextView) bindings[13]);
		Flow outerFlow = (Flow) bindings[15];
		Flow innerFlow = (Flow) bindings[8];
		ImageView imageView = (ImageView) bindings[9];
		TextView firstLabel = (TextView) bindings[11];
		TextView secondLabel = (TextView) bindings[12];
		TextView thirdLabel = (TextView) bindings[21];
		TextView fourthLabel = (TextView) bindings[24];
		TextView fifthLabel = (TextView) bindings[18];
		TextView sixthLabel = (TextView) bindings[14];
		TextView seventhLabel = (TextView) bindings[5];
		TextView eighthLabel = (TextView) bindings[10];
		this.group.setTag(null);
		ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		this.overlay.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	static {
		VIEW_IDS.put(2131362733, 3);
		VIEW_IDS.put(2131362767, 4);
		VIEW_IDS.put(2131362818, 5);
		VIEW_IDS.put(2131361940, 6);
		VIEW_IDS.put(2131361992, 7);
		VIEW_IDS.put(2131362155, 8);
		VIEW_IDS.put(2131362289, 9);
		VIEW_IDS.put(2131362823, 10);
		VIEW_IDS.put(2131362752, 11);
		VIEW_IDS.put(2131362753, 12);
		VIEW_IDS.put(2131362783, 13);
		VIEW_IDS.put(2131362785, 14);
		VIEW_IDS.put(2131362147, 15);
		VIEW_IDS.put(2131362152, 16);
		VIEW_IDS.put(2131361932, 17);
		VIEW_IDS.put(2131362771, 18);
		VIEW_IDS.put(2131362150, 19);
		VIEW_IDS.put(2131361928, 20);
		VIEW_IDS.put(2131362758, 21);
		VIEW_IDS.put(2131362151, 22);
		VIEW_IDS.put(2131361931, 23);
		VIEW_IDS.put(2131362770, 24);
		VIEW_IDS.put(2131361889, 25);
	}
}
