/*
 * Applies one web view navigation command each time a value is emitted into it, chosen by kind: 0
 * goes back, 1 goes forward, 2 reloads and any other value stops loading. The fragment's webView
 * is read at emit time, and a null view makes the call a no-op.
 */
package ui.browser;

import kotlin.coroutines.Continuation;

import android.webkit.WebView;

import com.cynolia.authenticator.authent.ui.screen.fragment.browser.WebViewFragment;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class WebViewNavigator implements FlowCollector<Object> {
    public final int kind;
    public final WebViewFragment fragment;

    public WebViewNavigator(WebViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Emitted values must be Unit, or this cast throws ClassCastException; the call never
        // suspends and always returns Unit.INSTANCE.
        Unit unit = (Unit) value;
        switch (kind) {
            case 0: {
                WebView webView = fragment.webView;
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                WebView webView = fragment.webView;
                if (webView != null) {
                    webView.goForward();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                WebView webView = fragment.webView;
                if (webView != null) {
                    webView.reload();
                }
                return Unit.INSTANCE;
            }
            default: {
                WebView webView = fragment.webView;
                if (webView != null) {
                    webView.stopLoading();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
