package com.cynolia.authenticator.authent.ui.screen.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepoImpl
import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepository
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import controller.AuthenticatorController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * authenticatorController must be assigned before encodePasswordToPhoto is collected.
 */
class PasswordCrudViewModel(passwordDbRepository: PasswordDbRepoImpl) :
    BaseViewModel() {
    lateinit var authenticatorController: AuthenticatorController

    private val passwordDbRepository: PasswordDbRepository = passwordDbRepository

    val allPassword = passwordDbRepository.allPassword.asLiveData()

    /**
     * No replay: a decision sent while nothing collects is dropped.
     */
    val passwordResultFlow = MutableSharedFlow<DuplicateResult?>()
    val passwordDoneFlow = MutableSharedFlow<Boolean>()

    /**
     * Nothing is inserted until the flow is collected, and each collection inserts again.
     */
    fun addPassword(data: PasswordKeeperDB) =
        flow {
            passwordDbRepository.insertPassword(data)
            emit(AddPwDataResult.SUCCESS)
        }.flowOn(Dispatchers.IO)

    fun editPassword(data: PasswordKeeperDB, onDone: () -> Unit) {
        // The write runs on IO; onDone runs on Main once it finishes, and a failed write skips it.
        viewModelScope.launch(Dispatchers.IO) {
            passwordDbRepository.updatePassword(data)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    fun deletePassword(list: List<PasswordKeeperDB>, done: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            passwordDbRepository.deletePassword(list)
            withContext(Dispatchers.Main) { done() }
        }
    }

    fun deletePasswordFolder(name: String, done: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            passwordDbRepository.deleteFolder(name)
            withContext(Dispatchers.Main) { done() }
        }
    }

    /**
     * Emitted in viewModelScope so callers need not suspend.
     */
    fun setUserConfirmDelete(confirm: Boolean) {
        viewModelScope.launch {
            passwordDoneFlow.emit(confirm)
        }
    }

    fun sendUserDecisionDuplicate(choice: DuplicateResult) {
        viewModelScope.launch {
            passwordResultFlow.emit(choice)
        }
    }

    fun insertNewFolder(name: String, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            passwordDbRepository.insertFolder(name)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    /**
     * Unlike the other writes, this one gives no completion callback.
     */
    fun movePasswordToFolder(list: List<PasswordKeeperDB>, folderName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            passwordDbRepository.movePasswordToFolder(list, folderName)
        }
    }

    fun encodePasswordToPhoto(list: List<PasswordKeeperDB>) = flow {
        emit(authenticatorController.encodePasswordToPhoto(list))
    }.flowOn(Dispatchers.IO)
}
