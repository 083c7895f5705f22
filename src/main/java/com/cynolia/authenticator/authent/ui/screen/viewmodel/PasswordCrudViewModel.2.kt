package com.cynolia.authenticator.authent.ui.screen.viewmodel

import android.util.Base64
import app.dorrerio.DorreRioParser
import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepository
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.data.roomdb.getDefaultPasswordDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import result.Failure
import result.Success

class PasswordCrudViewModel(
    private val passwordDbRepository: PasswordDbRepository,
    private val passwordResultFlow: MutableSharedFlow<Boolean>,
    private val passwordDoneFlow: MutableSharedFlow<DuplicateResult>,
    ) {
    lateinit var authenticatorController: DorreRioParser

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
                DuplicateResult.KEEP -> {
                    passwordDbRepository.insertPassword(v.copy(id = 0))
                    send(AddPwDataResult.SUCCESS)
                    close()
                }
                DuplicateResult.REPLACE -> {
                    passwordDbRepository.updatePassword(v)
                    send(AddPwDataResult.SUCCESS)
                    close()
                }
                DuplicateResult.CLOSE -> {
                    send(AddPwDataResult.CANCEL)
                    close()
                }
            }
        }
    }

    suspend fun sendUserDecisionDuplicate(result: DuplicateResult) = passwordDoneFlow.emit(result)

    suspend fun deletePassword(passwords: List<PasswordKeeperDB>, onSuccess: () -> Unit) {
        val isUserConfirmDelete = passwordResultFlow.first()
        if (!isUserConfirmDelete) return
        passwordDbRepository.deletePassword(passwords)
        delay(300L)
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    suspend fun deletePasswordFolder(folderName: String, onSuccess: () -> Unit) {
        val isUserConfirmDelete = passwordResultFlow.first()
        if (!isUserConfirmDelete) return
        passwordDbRepository.deletePasswordFolder(folderName)
        delay(300L)
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    suspend fun editPassword(password: PasswordKeeperDB, onSuccess: () -> Unit) {
        passwordDbRepository.updatePassword(password)
        delay(300)
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    suspend fun setUserConfirmDelete(boolean: Boolean) = passwordResultFlow.emit(boolean)

    fun encodePasswordToPhoto(password: List<PasswordKeeperDB>) = channelFlow {
        val list = mutableListOf<String>()
        for (pw in password) {
            // Serialize the entry, Base64 it, append a fixed suffix and Base64 the result again
            val rawText = "{u:${pw.userName}},{p:${pw.password}},{n:${pw.note}},{d:${pw.domain}},{f:${pw.folders}},{i:${pw.icon}}"
            val base64String = Base64.encodeToString(rawText.toByteArray(), Base64.NO_WRAP)
            val secretText = base64String + "Ex4mpl3Key@0000"
            val finalBase64 = Base64.encodeToString(secretText.toByteArray(), Base64.NO_WRAP)
            val qrCodeResult = authenticatorController.generateQrCode(finalBase64)
            when (qrCodeResult) {
                is Failure -> continue
                is Success -> list.add(qrCodeResult.data)
            }
        }
        send(list)
        close()
    }

    suspend fun insertNewFolder(initFolderName: String, onSuccess: () -> Unit) {
        var count = 0
        var finalFolderName = initFolderName
        // Append an increasing number until no existing folder name starts with the candidate
        while (true) {
            val listName = passwordDbRepository.getListFolderName()
            val listFilterName = listName.filter { it.startsWith(finalFolderName)  }
            if (listFilterName.isEmpty()) break
            count += 1
            finalFolderName = initFolderName + " " + count.toString()
        }
        val passwordNewFolder = getDefaultPasswordDB(finalFolderName)
        passwordDbRepository.insertPassword(passwordNewFolder)
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    suspend fun movePasswordToFolder(passwords: List<PasswordKeeperDB>, targetFolder: String) {
        for (password in passwords) {
            passwordDbRepository.updatePassword(password.copy(folders = targetFolder))
        }
    }
}
