/*
 * Shows the bound url string as the title text. setUrl, or setVariable with id 31, stores the
 * string, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings
 * clears both bits under the lock and writes the title whenever either was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import text.FontCache;

public final class FragmentWebBindingImpl extends FragmentWebBinding {
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public long dirtyFlags;

	static {
		VIEW_IDS.put(2131362258, 2);
		VIEW_IDS.put(2131362852, 3);
		VIEW_IDS.put(2131361889, 4);
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0;
		}

		String title = url;
		// Mask 3 covers both bits, so a full invalidate rewrites the title even when the url has
		// not changed.
		if ((flags & 3L) != 0) {
			FontCache.setText(this.titleText, title);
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
		// Id 31 is the same id that setUrl notifies, so setting the url by either path gives the
		// same result.
		if (31 == bindingComponent) {
			String value = (String) boxedClassName;
			this.setUrl(value);
			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public void setUrl(String submenuTitle) {
		this.url = submenuTitle;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(31);
		this.requestRebind();
	}

	public FragmentWebBindingImpl(Object objectFirst, View objectSecond, FrameLayout layout, ImageView imageView, TextView subtitleText,
			WebView hintText) {
		super(objectFirst, objectSecond, layout, imageView, subtitleText, hintText);
	}
}
