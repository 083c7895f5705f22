package ui.browser

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The browser's chrome client: it passes the page's load progress and title to the web view
 * client's flows of the browser view model (for a screen, its activity's, read when the page
 * reports).
 */
class BrowserWebChromeClient private constructor(private val viewModel: () -> BrowserViewModel) : WebChromeClient() {

    constructor(viewModel: BrowserViewModel) : this({ viewModel })

    /** For a screen of the browser: the activity's browser view model, as the screen shares it. */
    constructor(fragment: Fragment) : this({ ViewModelProvider(fragment.requireActivity())[BrowserViewModel::class.java] })

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        viewModel().webViewClient.progressFlow.value = newProgress
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        viewModel().webViewClient.titleFlow.value = title
    }
}
