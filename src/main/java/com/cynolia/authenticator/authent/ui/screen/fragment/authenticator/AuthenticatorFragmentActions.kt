package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import utils.AppResourceUtils

// The Authenticator tab's actions under the names its row and toolbar handlers call them.

fun deleteMultiOtpAuth(fragment: AuthenticatorFragment) = fragment.deleteMultiOtpAuth()

fun deleteOtpAuthAt(fragment: AuthenticatorFragment, otpData: OtpAuthDB) = fragment.deleteOtpAuthAt(otpData)

fun prepareExportQr(fragment: AuthenticatorFragment) = fragment.prepareExportQr()

fun updateOtpData(fragment: AuthenticatorFragment) = fragment.updateOtpData()

fun AuthenticatorFragment.getSelectionViewModel() = getSelectionState()

/** Puts the code on the clipboard and says so. */
fun copyCode(fragment: AuthenticatorFragment, code: String) {
    AppResourceUtils.copyToClipboard(fragment, code) {
        TextMessagePopup(fragment.requireContext(), true, fragment.getBinding().root, fragment.getString(R.string.copied)).show()
    }
}

/** Hands the selected accounts to the folder picker and opens it. */
fun moveToFolder(fragment: AuthenticatorFragment) {
    val accounts = ArrayList(fragment.getSelectionState().selectedItems.filterIsInstance<OtpAuthDB>())
    fragment.sharedViewModel.selectedFolder = OtpFolder("home", accounts.size, accounts)
    fragment.mainNavigator.navigateTo(R.id.otpChooseFolderFragment)
}
