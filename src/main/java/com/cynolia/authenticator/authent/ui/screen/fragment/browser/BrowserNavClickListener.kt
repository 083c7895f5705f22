/*
 * Maps a click on a browser navigation control to a call on the fragment's BrowserViewModel,
 * picking the call by the action code fixed at construction.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.browser

import android.view.View

class BrowserNavClickListener(
    private val fragment: BrowserFragment,
    private val action: Int,
) : View.OnClickListener {

    /**
     * Fetched from the fragment on every click and never cached here.
     */
    private val viewModel: BrowserViewModel
            get() = fragment.viewModel

    // 0 goes back, 1 goes forward, anything else stops a loading page or reloads it
    override fun onClick(view: View): Unit = with (viewModel) {
        when (action) {
            0 -> doBack()
            1 -> doForward()
            else -> if (webViewClient.loadingState.isLoading.value) {
                doStopLoadingPage()
            } else {
                doReloadPage()
            }
        }
    }
}
