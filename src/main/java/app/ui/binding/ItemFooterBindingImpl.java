/*
 * Binding implementation for a footer item layout that has no bound variables. Its dirty state is
 * a single bit, set by invalidateAll and cleared by executeBindings without touching any view.
 * hasPendingBindings is therefore true only between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ItemFooterBindingImpl extends ContainerBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(2131362040, 1);
		VIEW_IDS.put(2131362392, 2);
		VIEW_IDS.put(2131362263, 3);
		VIEW_IDS.put(2131362257, 4);
		VIEW_IDS.put(2131362671, 5);
		VIEW_IDS.put(2131362668, 6);
		VIEW_IDS.put(2131361972, 7);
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
		// Reports every variable id as handled while storing nothing.
		return true;
	}

	public ItemFooterBindingImpl(Object objectFirst, View objectSecond, View firstView) {
		super(objectFirst, objectSecond, firstView);
	}
}
