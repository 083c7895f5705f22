package ui.browser

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.WebViewFragment

/**
 * The web view screen's client (kind 0, the browser page): it hands the page's start and finish
 * to the browser view model's client, which keeps the toolbar's state, and refreshes the screen's
 * back/forward state as the history changes.
 */
class BrowserWebViewClient(private val kind: Int, private val fragment: WebViewFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        fragment.viewModel.webViewClient.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        fragment.viewModel.webViewClient.onPageFinished(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        fragment.updateNavigationState()
    }
}
