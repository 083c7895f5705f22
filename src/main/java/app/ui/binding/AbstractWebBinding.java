/*
 * Base binding holding a frame container, two text views and a web view, each stored once by the
 * constructor in a final field. The getters give the tutorial answer page its own names for the
 * same views, so each getter reaches the same object as one field.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import databinding.DataBindingBase;

public abstract class AbstractWebBinding extends DataBindingBase {

    public final FrameLayout container;

    public final TextView titleText;

    public final TextView messageText;

    public final WebView webView;

    public AbstractWebBinding(Object viewBinding, View root, FrameLayout frameLayout, TextView textView, TextView textView2, WebView webView) {
        super(0, root, viewBinding);
        this.container = frameLayout;
        this.titleText = textView;
        this.messageText = textView2;
        this.webView = webView;
    }

    // The tutorial answer page's names for its views.

    /** The question's title. */
    public TextView getTitleView() {
        return titleText;
    }

    /** The link back to the tutorial's questions. */
    public TextView getTvTutorial() {
        return messageText;
    }

    /**
     * Returns the same FrameLayout as container.
     */
    public FrameLayout getAdsFrame() {
        return container;
    }
}
