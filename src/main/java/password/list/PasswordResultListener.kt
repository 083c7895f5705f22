package password.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment

/**
 * Results the password tab receives: kind 0, a password was saved (the selection ends and the
 * layout follows the list again); kind 1, the new-folder dialog's name ("data"; Cancel sends
 * none), which is stored as a folder.
 */
class PasswordResultListener(
    private val host: Fragment,
    private val fragment: PasswordFragment,
    private val kind: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> fragment.updateLayoutState()
            else -> {
                val name = result.getString("data") ?: return
                fragment.layoutViewModel.insertNewFolder(name) {}
            }
        }
        host.activity?.supportFragmentManager?.clearFragmentResult(requestKey)
    }
}
