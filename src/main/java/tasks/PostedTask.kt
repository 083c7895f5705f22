package tasks

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.ui.binding.SearchInputBaseBinding

/** Kind 7: opens the keyboard on the web search screen's field once the field has focus. */
class PostedTask(private val fragment: Fragment, private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        val field = (target as SearchInputBaseBinding).searchInput
        val keyboard = fragment.context?.getSystemService(InputMethodManager::class.java)
        keyboard?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
