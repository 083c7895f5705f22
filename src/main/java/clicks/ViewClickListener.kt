package clicks

import android.view.View
import androidx.fragment.app.findFragment
import app.ui.binding.FragmentHomeBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.isSelectable
import selection.IdleState
import selection.ListStateSelected

/**
 * A click that acts on its target by kind: kind 4, the password tab's Select / Cancel toggle,
 * which starts picking entries or ends it.
 */
class ViewClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val binding = target as FragmentHomeBinding
                val fragment = binding.root.findFragment<PasswordFragment>()
                fragment.selectionViewModel.selectionMode.value =
                    if (binding.isSelectable == true) IdleState else ListStateSelected(-1, 0, false)
            }
        }
    }
}
