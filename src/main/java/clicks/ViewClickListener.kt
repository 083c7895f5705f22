package clicks

import android.view.View
import androidx.fragment.app.findFragment
import app.ui.binding.FragmentHomeBinding
import app.ui.binding.SearchInputBaseBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.isSelectable
import selection.IdleState
import selection.ListStateSelected
import websearch.BaseBindingFragment

/**
 * A click that acts on its target by kind: kind 2 leaves the web search screen; kind 3 clears its
 * search field; kind 4, the password tab's Select / Cancel toggle, which starts picking entries or
 * ends it.
 */
class ViewClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as BaseBindingFragment<*, *>).navigateBack()
            3 -> (target as SearchInputBaseBinding).searchInput.text.clear()
            4 -> {
                val binding = target as FragmentHomeBinding
                val fragment = binding.root.findFragment<PasswordFragment>()
                fragment.selectionViewModel.selectionMode.value =
                    if (binding.isSelectable == true) IdleState else ListStateSelected(-1, 0, false)
            }
        }
    }
}
