/*
 * Starts a web search from the keyboard. On the done action or an Enter key event, non-blank field
 * text goes to the fragment's search and the event is consumed. Blank text and every other action
 * return false, which leaves the event to default handling.
 */
package search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.SearchInputBaseBinding as FragmentWebSearchBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.search.WebSearchFragment

class SearchEditorActionListener(
  val binding: FragmentWebSearchBinding,
  val fragment: WebSearchFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when {
            (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                val inputText = binding.searchInput.text.toString()
                if (inputText.isNotBlank()) {
                    fragment.applySearchQuery(binding, inputText)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }
}
