/*
 * Restores a popup's anchor view to full opacity when the popup closes. Type selects both the
 * fragment class and the view: the search menu icon, the next button in folder detail, the copy
 * icon in the password screen, or the next button in password folder detail. The fragment passed
 * in must match its type, because each branch casts it and its binding and throws on a mismatch.
 */
package authenticator.ui.callbacks

import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentHomeBinding
import app.ui.binding.MainContentBindingBase
import app.ui.binding.MotionSearchBinding
import com.cynolia.authenticator.authent.ui.base.BaseListSelectionFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.ivMenu
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail.FolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment

class PopupDismissListener(
    val fragment: Fragment,
    val type: Int
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when(type) {
            // Type 0 is the listener that AuthenticatorAction type 5 attaches to the sort popup.
            0 -> {
                ((fragment as AuthenticatorFragment).getBinding() as MotionSearchBinding).ivMenu.alpha = 1.0f
            }
            1 -> {
                ((fragment as FolderDetailFragment).binding as MainContentBindingBase).nextButton.alpha = 1.0f
            }
            2 -> {
                ((fragment as PasswordFragment).binding as FragmentHomeBinding).copyIcon.alpha = 1.0f
            }
            else -> {
                ((fragment as PwFolderDetailFragment).binding as MainContentBindingBase).nextButton.alpha = 1.0f
            }
        }
    }
}
