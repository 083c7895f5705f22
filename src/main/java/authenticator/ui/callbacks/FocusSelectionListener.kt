/*
 * Listens for focus changes on search fields and on one toolbar divider; kind says what owner is,
 * and so which cast applies. Every kind except 2 targets a fragment's list view model. These kinds
 * set searchFocused to true only when focus arrives and never set it back to false here. Kind 2
 * mirrors focus onto the divider's activated state in both directions.
 */
package authenticator.ui.callbacks

import android.view.View
import app.ui.binding.BrowserToolbarBaseBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail.FolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment

class FocusSelectionListener(
    private val kind: Int,
    private val owner: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // If the kind does not match the owner's type, this cast throws
                // ClassCastException.
                val fragment = owner as AuthenticatorFragment
                if (hasFocus) {
                    fragment.listViewModel.searchFocused.value = true
                }
                return
            }

            1 -> {
                val fragment = owner as FolderDetailFragment
                if (hasFocus) {
                    fragment.listViewModel.searchFocused.value = true
                }
                return
            }

            2 -> {
                val binding = owner as BrowserToolbarBaseBinding
                // isActivated follows hasFocus both ways: true while focused and false once focus
                // leaves.
                binding.divider.isActivated = hasFocus
                return
            }

            3 -> {
                val fragment = owner as PasswordFragment
                if (hasFocus) {
                    fragment.listViewModel.searchFocused.value = true
                }
                return
            }

            else -> {
                // Any kind above 3, or below 0, ends here, so the owner must then be a
                // PwFolderDetailFragment.
                val fragment = owner as PwFolderDetailFragment
                if (hasFocus) {
                    fragment.listViewModel.searchFocused.value = true
                }
            }
        }
    }
}
