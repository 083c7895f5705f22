/*
 * Keeps the screen's address in a StateFlow and offers four signals as SharedFlows, each sent from
 * a viewModelScope coroutine. ScreenState pairs the address with a page index that starts at 0.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.browser

import androidx.lifecycle.viewModelScope
import app.ui.browser.BrowserWebViewClient
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.browser.BrowserWebChromeClient

class BrowserViewModel
@Inject
constructor() : BaseViewModel() {

    @JvmField
    val currentUrl = MutableStateFlow<String?>(null)

    // With no replay or buffer, emit waits for all current collectors, and a signal sent while
    // nothing is collecting is dropped.
    @JvmField
    val pageLoadEvents = MutableSharedFlow<Unit>()

    @JvmField
    val messageEvents = MutableSharedFlow<Unit>()

    @JvmField
    val openEvents = MutableSharedFlow<Unit>()

    @JvmField
    val errorEvents = MutableSharedFlow<Unit>()

    // Both clients receive this during construction, before state is assigned, so their
    // constructors must not read state.
    @JvmField
    val webViewClient = BrowserWebViewClient(this)

    @JvmField
    val webChromeClient = BrowserWebChromeClient(this)

    /** The address the screen shows and which page is up: 0 the homepage, 1 the web view. */
    class ScreenState(@JvmField val uiState: StateFlow<String?>, @JvmField val uiEvents: MutableStateFlow<Int>)

    @JvmField
    val state = ScreenState(currentUrl, MutableStateFlow(0))

    // For example, " a.com " gives "a.com", a blank address gives "", and null stays null.
    fun getTrimmedUrl(): String? = currentUrl.value?.trim()

    /** Sets the address at once; null leaves no page to show. */
    fun updateUrl(url: String?) {
        currentUrl.value = url
    }

    // Unlike updateUrl, this sets the value inside viewModelScope, so nothing happens once the
    // ViewModel is cleared.
    fun openWebBrowser(url: String) = viewModelScope.launch { currentUrl.emit(url) }

    fun doBack() = viewModelScope.launch { pageLoadEvents.emit(Unit) }

    fun doForward() = viewModelScope.launch { messageEvents.emit(Unit) }

    fun doReloadPage() = viewModelScope.launch { openEvents.emit(Unit) }

    fun doStopLoadingPage() = viewModelScope.launch { errorEvents.emit(Unit) }
}
