package app.ui.browser

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The browser's web view client: it publishes the page's title, progress, loading state and
 * back/forward availability as flows the toolbar binding shows, and the page's URL to the view
 * model.
 */
class BrowserWebViewClient(private val viewModel: BrowserViewModel) : WebViewClient() {

    @JvmField
    val titleFlow = MutableStateFlow<String?>(null)

    @JvmField
    val canGoBackFlow = MutableStateFlow(false)

    @JvmField
    val progressFlow = MutableStateFlow(0)

    @JvmField
    val canGoForwardFlow = MutableStateFlow(false)

    @JvmField
    val loadingState = LoadingState()

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        loadingState.isLoading.value = true
        viewModel.currentUrl.value = url
        updateNavigation(view)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        loadingState.isLoading.value = false
        titleFlow.value = view.title
        updateNavigation(view)
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        updateNavigation(view)
    }

    private fun updateNavigation(view: WebView) {
        canGoBackFlow.value = view.canGoBack()
        canGoForwardFlow.value = view.canGoForward()
    }
}
