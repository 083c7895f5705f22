package shortcuts

import app.ui.binding.SearchInputBaseBinding
import com.cynolia.authenticator.authent.data.model.WebShortcut
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.homepage.HomepageFragment

/**
 * The browser's row actions: kind 1 opens a homepage shortcut's site in the web view; kind 2 puts
 * a suggestion into the search field, with the cursor after it.
 */
class ShortcutClickListener(private val kind: Int, private val target: Any) : (Any?, Any?) -> Unit {

    override fun invoke(item: Any?, position: Any?) {
        when (kind) {
            1 -> (target as HomepageFragment).sharedViewModel.openWebBrowser((item as WebShortcut).type.url)
            else -> {
                val text = item as String
                val binding = target as SearchInputBaseBinding
                binding.searchInput.setText(text)
                binding.searchInput.setSelection(text.length)
            }
        }
    }
}
