package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.data.roomdb.getDefaultOtpAuthDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OtpDataCrudViewModel.insertNewFolderAndNotify(
    name: String,
    onSuccess: () -> Unit
) {
    // create unique name
    var newName = name
    var count = 0
    while (true) {
        // Matching is by exact name, so an existing "Work" makes "Work" count as taken and
        // yields "Work 1".
        if (homeFolder.value?.filter { it.name == newName }.isNullOrEmpty()) break
        count++
        newName = "$name $count"
    }
    otpAuthDbRepository.insertOtpAuth(getDefaultOtpAuthDB(newName))
    withContext(Dispatchers.Main) { onSuccess() }
}
