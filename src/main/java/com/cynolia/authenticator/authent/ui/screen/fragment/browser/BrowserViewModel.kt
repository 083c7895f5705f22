package com.cynolia.authenticator.authent.ui.screen.fragment.browser

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class BrowserViewModel
@Inject
constructor() : HiltBrowserViewModel() {

    // Each action launches a coroutine so a suspending emit never blocks the caller; the returned
    // Job can be ignored.
    fun openWebBrowser(url: String) = viewModelScope.launch { currentUrl.emit(url) }

    fun doBack() = viewModelScope.launch { pageLoadEvents.emit(Unit) }

    fun doForward() = viewModelScope.launch { messageEvents.emit(Unit) }

    fun doReloadPage() = viewModelScope.launch { openEvents.emit(Unit) }

    fun doStopLoadingPage() = viewModelScope.launch { errorEvents.emit(Unit) }
}
