/*
 * Handles clicks for a browser fragment, and the id given at construction picks the action.
 */
package ui.browser

import android.view.View
import app.iap.event.UrlEvent
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserFragment

class BrowserClickListener (private val fragment: BrowserFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                // If the trimmed URL is null, an empty string is sent, so navigation still
                // happens.
                fragment.mainNavigator.navigateToDirections(UrlEvent(fragment.viewModel.getTrimmedUrl() ?: ""))
            }
            else -> {
                // Any id other than 0 clears the stored URL and then sets uiEvents to 0.
                fragment.viewModel.updateUrl(null)
                fragment.viewModel.state.uiEvents.value = 0
            }
        }
    }
}
