/*
 * Declares the web fragment's container, icon, title and web view, plus a url variable that the
 * implementing class writes into the title text. The two getters return the icon and the container
 * under other names.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class FragmentWebBinding extends DataBindingBase {
	public final FrameLayout container;
	public final ImageView icon;
	public final TextView titleText;
	public final WebView webView;

	public String url;
	public abstract void setUrl(String value);

	/**
	 * Despite its name, the last parameter becomes webView.
	 */
	public FragmentWebBinding(Object objectFirst, View objectSecond, FrameLayout layout, ImageView imageView, TextView titleText,
			WebView subtitleText) {
		super(0, objectSecond, objectFirst);
		this.container = layout;
		this.icon = imageView;
		this.titleText = titleText;
		this.webView = subtitleText;
	}

    // The terms and privacy page's names for its views.

    public ImageView getImageBack() {
        return icon;
    }

    public FrameLayout getAdsFrame() {
        return container;
    }
}
