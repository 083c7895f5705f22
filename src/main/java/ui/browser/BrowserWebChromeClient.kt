package ui.browser

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserViewModel

/**
 * The browser's chrome client: it passes the page's load progress and title to the web view
 * client's flows.
 */
class BrowserWebChromeClient(private val viewModel: BrowserViewModel) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        viewModel.webViewClient.progressFlow.value = newProgress
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        viewModel.webViewClient.titleFlow.value = title
    }
}
