package tutorial

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The answer page's web client: the page and the links in it open inside the page's web view. */
class TutorialWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}

/** The answer page's chrome client: the web view's default dialogs and progress. */
class TutorialWebChromeClient : WebChromeClient()
