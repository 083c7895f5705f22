/*
 * Turns an integer action id into one step of the add-password screen: ids 0, 2 and 3 go back, 1
 * saves, 4 shows a copied popup, 5 opens the icon chooser and any other id deletes. Saving and
 * deleting pass a new instance of this class with id 2 or 3 as their completion callback, so the
 * screen goes back once that work calls it. The save path reads the four edit fields and the
 * selected service at the moment it is invoked.
 */
package app.password.addpassword

import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordSaveAction

class AddPasswordCallback(
    val fragment: AddPasswordFragment,
    val actionId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (actionId) {
            0 -> fragment.onBackPressed()

            1 -> {
                // When current is null, the elvis branch builds a fresh entry, and its folders
                // resolves to pw_home because passwordKeeper is that same null value.
                val current = fragment.passwordKeeper
                // An existing entry is copied so it keeps its id; otherwise a new entry is created
                val password = current?.copy(
                    folders = current.folders ?: "pw_home",
                    domain = fragment.binding.secondEditText.text.toString(),
                    icon = fragment.selectedService.issuers,
                    userName = fragment.binding.firstEditText.text.toString(),
                    password = fragment.binding.fourthEditText.text.toString(),
                    note = fragment.binding.thirdEditText.text.toString(),
                ) ?: PasswordKeeperDB(
                    folders = fragment.passwordKeeper?.folders ?: "pw_home",
                    domain = fragment.binding.secondEditText.text.toString(),
                    icon = fragment.selectedService.issuers,
                    userName = fragment.binding.firstEditText.text.toString(),
                    password = fragment.binding.fourthEditText.text.toString(),
                    note = fragment.binding.thirdEditText.text.toString(),
                )
                // Only a true loadingState sends the entry straight to editPassword; false or null
                // goes through showIfAllowed at the ADD_PASSWORD position, with
                // AddPasswordSaveAction carrying the built entry.
                if (fragment.viewModel.loadingState.value == true) {
                    fragment.sharedViewModel.editPassword(
                        password,
                        AddPasswordCallback(fragment, 2)
                    )
                } else {
                    fragment.iapFlowCenter.showIfAllowed(
                        RemoteConfigCenter.Position.ADD_PASSWORD,
                        AddPasswordSaveAction(fragment, password)
                    )
                }
            }

            2 -> fragment.onBackPressed()

            3 -> fragment.onBackPressed()

            4 -> {
                TextMessagePopup(
                    fragment.requireContext(),
                    true,
                    fragment.binding.root,
                    fragment.getString(R.string.copied),
                ).show()
            }

            5 -> fragment.mainNavigator.navigateTo(R.id.chooseIconFragment)

            else -> {
                // Navigation is issued before the delete, and with no current entry nothing is
                // deleted.
                fragment.mainNavigator.navigateWithKey("add_password_data")
                fragment.passwordKeeper?.let {
                    fragment.sharedViewModel.deletePassword(
                        listOf(it),
                        AddPasswordCallback(fragment, 3)
                    )
                }
            }
        }
    }
}
