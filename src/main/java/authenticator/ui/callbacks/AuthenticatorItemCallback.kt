/*
 * Handles taps on the authenticator screen, with kind choosing the branch. Kind 0 passes an
 * OtpAuthDB entry and its index to fragment.toggleItem. Any other kind opens the detail screen for
 * an OtpFolder.
 */
package authenticator.ui.callbacks

import app.iap.event.ActionToFolderDetail
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment

class AuthenticatorItemCallback(
    private val fragment: AuthenticatorFragment,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(position: Any?, item: Any?): Any? {
        when (kind) {
            0 -> {
                val position = position as Int
                val item = item as OtpAuthDB
                // The index comes from looking the item up by equality in the adapter's current
                // list, not from the position argument.
                fragment.toggleItem(
                    fragment.homeDataAdapter.differ.currentList.indexOf(item),
                    item,
                )
                return Unit
            }

            else -> {
                val position = position as Int
                val item = item as OtpFolder
                // The folder is passed to the destination by its name alone.
                val navDirections = ActionToFolderDetail(item.name)
                fragment.mainNavigator.navigateToDirections(navDirections)
                return Unit
            }
        }
    }
}
