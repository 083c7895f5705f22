package clicks

import android.view.View
import app.ui.binding.SearchInputBaseBinding
import websearch.BaseBindingFragment

/**
 * The screens' button actions: kind 2 leaves the web search screen; kind 3 clears its search
 * field.
 */
class ViewClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as BaseBindingFragment<*, *>).navigateBack()
            else -> (target as SearchInputBaseBinding).searchInput.text.clear()
        }
    }
}
