/*
 * Binds one step index to a PIN dialog's five divider views and to its input field with that
 * field's divider. setStepIndex or setVariable stores the index, sets dirty bit 1 and requests a
 * rebind, and invalidateAll sets bit 2. executeBindings later reads and clears the bits under the
 * instance lock and applies the derived visibility and selected states. The constructor calls
 * invalidateAll last, so the first pass binds every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.di.executor.BindingAdapters;
import databinding.DataBindingBase;

public final class DialogPinBindingImpl extends ButtonsFormBinding {
	/**
	 * Pairs a layout view id with a slot in the bindings array. The constructor reads slots 8 to
	 * 12 from this table, while slots 0 to 7 are the views whose tags it clears.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags = -1;

	static {
		VIEW_IDS.put(2131362265, 8);
		VIEW_IDS.put(2131362395, 9);
		VIEW_IDS.put(2131362161, 10);
		VIEW_IDS.put(2131361978, 11);
		VIEW_IDS.put(2131361983, 12);
	}

	public DialogPinBindingImpl(View root) {
		this(root, DataBindingBase.mapBindings(root, 13, null, VIEW_IDS));
	}

	private DialogPinBindingImpl(View root, Object[] bindings) {
		super(null, root, (AppCompatButton) bindings[11], (AppCompatButton) bindings[12], (View) bindings[6],
				(EditText) bindings[7], (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4],
				(View) bindings[5]);
		Flow flow = (Flow) bindings[10];
		ImageView imageView = (ImageView) bindings[8];
		TextView textView = (TextView) bindings[9];
		this.divider.setTag(null);
		this.inputField.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.dividerOne.setTag(null);
		this.dividerTwo.setTag(null);
		this.dividerThree.setTag(null);
		this.dividerFour.setTag(null);
		this.dividerFive.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		long flags;
		// Copying and zeroing the bits under the lock means a setter that runs during binding sets
		// a fresh bit, which triggers another pass instead of being lost.
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}

		Integer stepIndex = this.stepIndex;
		boolean thirdStep = false;
		int inputVisibility = 0;
		boolean fourthStep = false;
		boolean firstStep = false;
		boolean fifthStep = false;
		boolean secondStep = false;
		// Mask 3 covers both bit 1 and bit 2, so either one refreshes the views. Each divider is
		// selected once the step reaches its number: step 3 selects dividers one to three and
		// leaves four and five off.
		if ((flags & 3L) != 0) {
			int step = DataBindingBase.safeUnboxInt(stepIndex);
			// The input field and its divider are visible (0) below step 4 and gone (8) from step
			// 4 on. For example, step 4 hides both and selects dividers one to four.
			boolean showInput = step < 4;
			fifthStep = step >= 5;
			firstStep = step >= 1;
			thirdStep = step >= 3;
			fourthStep = step >= 4;
			secondStep = step >= 2;
			if ((flags & 3L) != 0) {
				if (showInput) {
					flags |= 8;
				} else {
					flags |= 4;
				}
			}
			inputVisibility = showInput ? 0 : 8;
		}

		if ((flags & 3L) != 0) {
			this.divider.setVisibility(inputVisibility);
			this.inputField.setVisibility(inputVisibility);
			BindingAdapters.setSelected(this.dividerOne, firstStep);
			BindingAdapters.setSelected(this.dividerTwo, secondStep);
			BindingAdapters.setSelected(this.dividerThree, thirdStep);
			BindingAdapters.setSelected(this.dividerFour, fourthStep);
			BindingAdapters.setSelected(this.dividerFive, fifthStep);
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
			this.dirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int sourceId, Object anyObj, int bindingComponent) {
		return false;
	}

	@Override
	public boolean setVariable(int bindingComponent, Object boxedClassName) {
		boolean handled;
		if (2 == bindingComponent) {
			Integer index = (Integer) boxedClassName;
			this.setStepIndex(index);
			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public void setStepIndex(Integer index) {
		this.stepIndex = index;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(2);
		this.requestRebind();
	}
}
