/*
 * Hosts the browser's WebView in a fragment and wires it to a BrowserViewModel shared at activity
 * scope. Binding builds a locked-down WebView, clears its cache, history and cookies, attaches
 * this fragment's client objects and adds it full-size to the binding's container. The view
 * model's flows are then collected for the life of the view, each handed to a collector built with
 * its own numeric code. updateNavigationState copies the WebView's back and forward availability
 * into the view model's client flows.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.browser

import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SimpleFrameBinding
import collectors.IndexedFlowCollector
import com.cynolia.authenticator.authent.R
import kotlinx.coroutines.launch
import ui.browser.BrowserWebChromeClient
import ui.browser.BrowserWebViewClient
import ui.browser.HiltWebViewFragment
import ui.browser.WebViewNavigator

class WebViewFragment :
    HiltWebViewFragment<SimpleFrameBinding, BrowserViewModel>() {

    /**
     * activityViewModels gives every fragment of the same activity one shared instance.
     */
    private val viewModelDelegate: BrowserViewModel by activityViewModels()
    override val viewModel: BrowserViewModel
        get() = viewModelDelegate

    override fun getLayoutId(): Int = R.layout.fragment_browser_webview

    private val webViewClient = BrowserWebViewClient(0, this)
    private val webChromeClient = BrowserWebChromeClient(this)

    /**
     * Null until bindViewModel runs, so callers such as updateNavigationState must allow for that.
     */
    @JvmField
    var webView: WebView? = null

    override fun SimpleFrameBinding.bindViewModel() {
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            // Start every session without cached pages, history or cookies
            clearCache(true)
            clearHistory()

            // CookieManager is app-wide, so refusing and removing cookies here affects every
            // WebView in the process.
            CookieManager.getInstance().apply {
                setAcceptCookie(false)
                removeAllCookies(null)
                flush()
            }

            webViewClient = this@WebViewFragment.webViewClient
            webChromeClient = this@WebViewFragment.webChromeClient
        }

        binding.container.addView(webView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        with (viewModel) {
            // These collectors run in the view lifecycle's scope and are cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { currentUrl.collect(IndexedFlowCollector(this@with, 3, this@WebViewFragment)) }
            viewLifecycleOwner.lifecycleScope.launch { pageLoadEvents.collect(WebViewNavigator(this@WebViewFragment, 0)) }
            viewLifecycleOwner.lifecycleScope.launch { messageEvents.collect(WebViewNavigator(this@WebViewFragment, 1)) }
            viewLifecycleOwner.lifecycleScope.launch { openEvents.collect(WebViewNavigator(this@WebViewFragment, 2)) }
            viewLifecycleOwner.lifecycleScope.launch { errorEvents.collect(WebViewNavigator(this@WebViewFragment, 3)) }
        }
    }

    fun updateNavigationState() {
        // A missing WebView reads as false, so both flows report no navigation before binding.
        viewModel.webViewClient.canGoBackFlow.value = webView?.canGoBack() == true
        viewModel.webViewClient.canGoForwardFlow.value = webView?.canGoForward() == true
    }

    override fun navigateUp() {

    }
}
