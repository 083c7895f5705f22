/*
 * Stores, edits, deletes, moves and exports password entries through the repository; folders are
 * kept as entries made by getDefaultPasswordDB. Two steps wait on the user. addPassword sends
 * DUPLICATE and then suspends on passwordDoneFlow until sendUserDecisionDuplicate emits a choice.
 * Both delete methods suspend on passwordResultFlow until setUserConfirmDelete emits. Database
 * work runs on Dispatchers.IO and the callbacks run on Main, and authenticatorController must be
 * assigned before encodePasswordToPhoto is collected.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import android.util.Base64
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepoImpl
import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepository
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.data.roomdb.getDefaultPasswordDB
import controller.AuthenticatorController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import otpresult.QrDecodeFailure
import otpresult.QrDecodeSuccess

class PasswordCrudViewModel(passwordDbRepository: PasswordDbRepoImpl) :
    BaseViewModel() {
    lateinit var authenticatorController: AuthenticatorController

    private val passwordDbRepository: PasswordDbRepository = passwordDbRepository

    val allPassword = passwordDbRepository.getAllPassword().asLiveData()

    /**
     * Neither shared flow replays or buffers, so an answer only reaches a coroutine already
     * suspended in first(). An answer emitted before that is lost.
     */
    val passwordResultFlow = MutableSharedFlow<Boolean>()
    val passwordDoneFlow = MutableSharedFlow<DuplicateResult>()

    /**
     * Matches an existing entry on domain, user name and password. A unique entry is inserted at
     * once. Otherwise DUPLICATE goes out and the flow takes exactly one choice from
     * passwordDoneFlow, then ends with SUCCESS or CANCEL.
     */
    fun addPassword(v: PasswordKeeperDB) = channelFlow {
        val currentDuplicate = passwordDbRepository.getDuplicateEntry(
            v.domain, v.userName, v.password
        )
        if (currentDuplicate == null) {
            passwordDbRepository.insertPassword(v)
            send(AddPwDataResult.SUCCESS)
            close()
        } else {
            send(AddPwDataResult.DUPLICATE)
            // Wait for the user's decision on how to handle the duplicate
            val duplicateWorkDone = passwordDoneFlow.first()
            when (duplicateWorkDone) {
                // The dialog's duplicate button keeps both entries; its copy button writes the
                // new values over the stored one.
                DuplicateResult.KEEP, DuplicateResult.DUPLICATE -> {
                    // Inserts v as a separate entry with pwID set to 0, and leaves the stored
                    // duplicate as it is.
                    passwordDbRepository.insertPassword(v.copy(pwID = 0))
                    send(AddPwDataResult.SUCCESS)
                    close()
                }
                DuplicateResult.REPLACE, DuplicateResult.COPY -> {
                    // Writes v's values under the duplicate's pwID, so the stored entry takes the
                    // new values.
                    passwordDbRepository.updatePassword(v.copy(pwID = currentDuplicate.pwID))
                    send(AddPwDataResult.SUCCESS)
                    close()
                }
                // Nothing is written; the collector only learns the user backed out.
                DuplicateResult.CLOSE -> {
                    send(AddPwDataResult.CANCEL)
                    close()
                }
            }
        }
    }.flowOn(Dispatchers.IO)

    fun editPassword(data: PasswordKeeperDB, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            passwordDbRepository.updatePassword(data)
            // onDone runs on Main only after the update and a 300 ms pause; the delete methods
            // below pause the same way.
            delay(300)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    /**
     * Waits for the confirm dialog's answer (setUserConfirmDelete); a refusal deletes nothing.
     */
    fun deletePassword(list: List<PasswordKeeperDB>, done: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Suspends until the next answer. deletePassword must be called before
            // setUserConfirmDelete emits; otherwise the answer is dropped and this coroutine waits
            // until the scope ends.
            val isUserConfirmDelete = passwordResultFlow.first()
            if (!isUserConfirmDelete) return@launch
            passwordDbRepository.deletePassword(list)
            delay(300L)
            withContext(Dispatchers.Main) { done() }
        }
    }

    /**
     * Uses the same confirm wait as deletePassword, but removes entries by folder name.
     */
    fun deletePasswordFolder(name: String, done: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val isUserConfirmDelete = passwordResultFlow.first()
            if (!isUserConfirmDelete) return@launch
            passwordDbRepository.deletePasswordFolder(name)
            delay(300L)
            withContext(Dispatchers.Main) { done() }
        }
    }

    fun setUserConfirmDelete(confirm: Boolean) {
        viewModelScope.launch {
            passwordResultFlow.emit(confirm)
        }
    }

    fun sendUserDecisionDuplicate(choice: DuplicateResult) {
        viewModelScope.launch {
            passwordDoneFlow.emit(choice)
        }
    }

    fun insertNewFolder(initFolderName: String, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
        var count = 0
        var finalFolderName = initFolderName
        // Append an increasing number until no existing folder has the candidate name
        while (true) {
            // The folder names are read again on each pass. Example: with "Work" and "Work 1"
            // stored, both are taken and "Work 2" is used. The number is always appended to
            // initFolderName, never to the last candidate.
            val listName = passwordDbRepository.getListFolderName()
            val listFilterName = listName.filter { it == finalFolderName }
            if (listFilterName.isEmpty()) break
            count += 1
            finalFolderName = initFolderName + " " + count.toString()
        }
        // The new folder is stored as an entry built by getDefaultPasswordDB with the chosen name.
        val passwordNewFolder = getDefaultPasswordDB(finalFolderName)
        passwordDbRepository.insertPassword(passwordNewFolder)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    /**
     * Updates each entry one at a time, changing only its folders field. No callback signals when
     * this finishes.
     */
    fun movePasswordToFolder(passwords: List<PasswordKeeperDB>, targetFolder: String) {
        viewModelScope.launch(Dispatchers.IO) {
        for (password in passwords) {
            passwordDbRepository.updatePassword(password.copy(folders = targetFolder))
        }
        }
    }

    /**
     * Returns the repository value as it is, unlike allPassword, which is turned into LiveData.
     */
    fun getPasswordByFolder(folder: String) = passwordDbRepository.getPasswordByFolder(folder)

    /**
     * Sends exactly one list of image Uris and then closes. Entries whose QR generation fails are
     * skipped, so the list can be shorter than password and its positions need not line up with
     * it. Empty input sends an empty list.
     */
    fun encodePasswordToPhoto(password: List<PasswordKeeperDB>) = channelFlow {
        val list = mutableListOf<android.net.Uri>()
        for (pw in password) {
            // Serialize the entry, Base64 it, append a fixed suffix and Base64 the result again
            val rawText = "{u:${pw.userName}},{p:${pw.password}},{n:${pw.note}},{d:${pw.domain}},{f:${pw.folders}},{i:${pw.icon}}"
            val base64String = Base64.encodeToString(rawText.toByteArray(), Base64.NO_WRAP)
            val secretText = base64String + "Ex4mpl3Key@0000"
            val finalBase64 = Base64.encodeToString(secretText.toByteArray(), Base64.NO_WRAP)
            val qrCodeResult = authenticatorController.generateQrCode(finalBase64)
            when (qrCodeResult) {
                is QrDecodeFailure -> continue
                is QrDecodeSuccess -> list.add(android.net.Uri.parse(qrCodeResult.text))
            }
        }
        send(list)
        close()
    }.flowOn(Dispatchers.IO)
}
