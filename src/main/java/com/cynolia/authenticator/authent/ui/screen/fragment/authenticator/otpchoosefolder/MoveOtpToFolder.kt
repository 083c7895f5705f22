/*
 * Reassigns each listed account's folder name through the repository, one call per item; a null
 * folder means "home".
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder

import choosefolder.OtpChooseFolderViewModel
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder

suspend fun OtpChooseFolderViewModel.moveOtpToFolder(ls : ArrayList<OtpAuthDB>, otpFolder: OtpFolder?) {
    ls.forEach {
        repository.updateFolderForItem(it, otpFolder?.name ?: "home")
    }
}
