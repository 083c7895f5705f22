package com.cynolia.authenticator.authent.ui.screen.fragment.browser;

import base.BaseViewModel;

import webview.BrowserWebViewClient;

import webchrome.BrowserWebChromeClient;

import ja.o_2;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.i_2;

public final class BrowserViewModel extends BaseViewModel {

    /**
     * This starts as null, so getTrimmedUrl returns null until a URL is set.
     */
    public final i_2 currentUrl = o_2.b(null);

    public final g_2 pageLoadEvents = o_2.a(0, 7, null);

    public final g_2 messageEvents = o_2.a(0, 7, null);

    public final g_2 openEvents = o_2.a(0, 7, null);

    public final g_2 errorEvents = o_2.a(0, 7, null);

    /**
     * Both clients receive this view model during field initialisation, before the constructor
     * ends. The event fields above are already set by then, because fields initialise in
     * declaration order.
     */
    public final BrowserWebViewClient webViewClient = new BrowserWebViewClient(this);

    public final BrowserWebChromeClient webChromeClient = new BrowserWebChromeClient(this);

    public final String getTrimmedUrl() {
        String cv = (String) this.currentUrl.getValue();
        return cv != null ? StringsKt.V(cv).toString() : null;
    }

    public final void openWebBrowser(String str) {
        kotlinx.coroutines.a_2.j(androidx.lifecycle.k_2.k(this), null, null,
                new BrowserViewModel$openWebBrowser$1(this, str, null), 3);
    }
}
