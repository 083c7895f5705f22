package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder

import choosefolder.OtpChooseFolderViewModel
import com.cynolia.authenticator.authent.data.roomdb.getDefaultOtpAuthDB

suspend fun OtpChooseFolderViewModel.insertNewFolder(folderName: String) {
    var newFolderName = folderName
    var index = 0
    // Append an increasing number until no existing folder has the new name.
    while (folders.value?.filter { it.name == newFolderName }.orEmpty().isNotEmpty()) {
        // Example: with "Work" existing, the name becomes "Work 1", then "Work 2" if that also
        // exists.
        newFolderName = "$folderName ${++index}"
    }
    val dbFolder = getDefaultOtpAuthDB(newFolderName)
    repository.insertOtpAuth(dbFolder)
}
