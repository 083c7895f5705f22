package com.cynolia.authenticator.authent.ui.screen.fragment.browser

import androidx.lifecycle.viewModelScope
import app.ui.browser.BrowserWebViewClient
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.browser.BrowserWebChromeClient

class BrowserViewModel
@Inject
constructor() : BaseViewModel() {

    /**
     * This starts as null, so getTrimmedUrl returns null until a URL is set.
     */
    @JvmField
    val currentUrl = MutableStateFlow<String?>(null)

    @JvmField
    val pageLoadEvents = MutableSharedFlow<Unit>()

    @JvmField
    val messageEvents = MutableSharedFlow<Unit>()

    @JvmField
    val openEvents = MutableSharedFlow<Unit>()

    @JvmField
    val errorEvents = MutableSharedFlow<Unit>()

    /**
     * Both clients receive this view model during field initialisation, before the constructor
     * ends. The event fields above are already set by then, because fields initialise in
     * declaration order.
     */
    @JvmField
    val webViewClient = BrowserWebViewClient(this)

    @JvmField
    val webChromeClient = BrowserWebChromeClient(this)

    fun getTrimmedUrl(): String? = currentUrl.value?.trim()

    // Each action launches a coroutine so a suspending emit never blocks the caller; the returned
    // Job can be ignored.
    fun openWebBrowser(url: String) = viewModelScope.launch { currentUrl.emit(url) }

    fun doBack() = viewModelScope.launch { pageLoadEvents.emit(Unit) }

    fun doForward() = viewModelScope.launch { messageEvents.emit(Unit) }

    fun doReloadPage() = viewModelScope.launch { openEvents.emit(Unit) }

    fun doStopLoadingPage() = viewModelScope.launch { errorEvents.emit(Unit) }
}
