package collectors

import app.ui.fragment.HomeViewModel
import app.ui.fragment.HomeViewModel.ExportType
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.search.WebSearchFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a screen's flow: kind 4, the web search screen's suggestions, shown in its list; kind
 * 8, the password tab's QR images (their addresses), which are handed to the export screen as a
 * password export.
 */
class OptionsPopupListener(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                (owner as WebSearchFragment).searchAdapter.submitList(value as List<Any?>)
            }
            8 -> {
                val fragment = owner as PasswordFragment
                val sharedViewModel: HomeViewModel = fragment.activityViewModel
                sharedViewModel.exportType = ExportType.PASSWORD
                sharedViewModel.selectedItems = value as List<*>
                fragment.mainNavigator.navigateTo(2131362190)
            }
        }
    }
}
