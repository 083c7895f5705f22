package collectors

import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.WebViewFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The browser's collectors of its address: kind 2 (the browser screen) brings the web view up
 * when an address arrives; kind 3 (the web view screen) loads the address into its WebView unless
 * the WebView is already on it.
 */
class IndexedFlowCollector(
    private val viewModel: Any,
    private val kind: Int,
    private val owner: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val url = value as String?
        when (kind) {
            2 -> if (url != null) {
                (viewModel as BrowserViewModel).state.uiEvents.value = 1
            }
            else -> {
                val webView = (owner as WebViewFragment).webView
                if (url != null && webView != null && webView.url != url) {
                    webView.loadUrl(url)
                }
            }
        }
    }
}
