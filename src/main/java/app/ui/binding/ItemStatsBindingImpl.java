/*
 * Binding implementation for a stats item layout with three text views and no bound variables. Its
 * single dirty bit is set by invalidateAll and cleared by executeBindings, which updates no views,
 * so the views keep whatever the layout gives them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ItemStatsBindingImpl extends ItemTitleBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(2131362684, 1);
		VIEW_IDS.put(2131362681, 2);
		VIEW_IDS.put(2131362680, 3);
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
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
			this.dirtyFlags = 1L;
		}

		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int sourceId, Object anyObj, int bindingComponent) {
		return false;
	}

	@Override
	public boolean setVariable(int bindingComponent, Object boxedClassName) {
		// Accepts every variable id as handled without storing it.
		return true;
	}

	public ItemStatsBindingImpl(Object objectFirst, View objectSecond, TextView titleText, TextView subtitleText, TextView valueText) {
		super(objectFirst, objectSecond, titleText, subtitleText, valueText);
	}
}
