/*
 * Backs the OTP account screens. Repository queries are exposed as LiveData, while the add, code
 * and image requests return cold channel flows that run on Dispatchers.IO and do nothing until
 * collected. Deletes, edits and folder inserts are launched in viewModelScope on IO; the deletes
 * call their callback on Main. The three shared flows carry one-shot answers from dialogs to work
 * that is waiting for them. The countdown LiveData ticks once a second after startCountDown, and
 * the members near the end give the list screens their own names for the same data and actions.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.repository.otpauth.OptAuthRepoImpl
import com.cynolia.authenticator.authent.data.repository.otpauth.OtpAuthDbRepository
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import controller.AuthenticatorController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.channelFlow
import otpresult.OtpListResult
import otpresult.OtpResult
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtpDataCrudViewModel(otpAuthDbRepository: OptAuthRepoImpl) : BaseViewModel() {
    /**
     * Set by the first startCountDown run and never cleared, so later calls return without
     * starting a second loop.
     */
    var countDownStarted = false
    /**
     * Must be assigned before startCountDown runs, because the countdown reads its gateway's time
     * provider.
     */
    lateinit var authenticatorController: AuthenticatorController

    internal val otpAuthDbRepository: OtpAuthDbRepository = otpAuthDbRepository

    init {
        // LiveData of all entries is built but not kept
        otpAuthDbRepository.getAllData().asLiveData()
    }

    val homeOtpAuth = otpAuthDbRepository.getHomeOtpAuth().asLiveData()

    /**
     * Folder that encodeOtpDataToPhoto passes on; it starts as "home", the same as
     * encodeDataToPhoto's default.
     */
    var currentFolder: String = "home"
    val homeFolder = otpAuthDbRepository.getHomeFolder().asLiveData()

    val countDown: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * These shared flows have no replay or buffer, so an emit with no collector already waiting is
     * dropped. A waiter must be collecting before the matching confirm or send call.
     */
    val resultFlow = MutableSharedFlow<Boolean>()
    val iapFlowDone = MutableSharedFlow<DuplicateResult>()
    val codeProcessFlow = MutableSharedFlow<Boolean>()

    // Runs the given producer and stores the entries it returns
    private fun handleOtpDataFlow(getOtpData: suspend () -> OtpResult): Flow<AddOtpDataResult> = channelFlow {
        handleOtpDataFlow(getOtpData, this@OtpDataCrudViewModel)
    }.flowOn(Dispatchers.IO)

    fun getOtpDataFromLink(link: String, sourceLink: SourceLink) = handleOtpDataFlow {
        loadOtpDataFromLink(link, sourceLink)
    }

    fun getOtpDataFromUri(uri: Uri, sourceLink: SourceLink) = handleOtpDataFlow {
        loadOtpDataFromUri(uri, sourceLink)
    }

    fun getOtpDataManual(
        linkName: String,
        account: String,
        key: String,
        service: SupportedService?,
        backupCode: String,
        note: String,
    ) = handleOtpDataFlow {
        // Results that are not an OtpListResult pass through unchanged. For a list result, every
        // entry gets the same backup code and note before handleOtpDataFlow sees it.
        loadOtpDataManual(
            linkName,
            account,
            key,
            service
        ).also { result -> (result as? OtpListResult)?.list?.forEach { it.backupCode = backupCode; it.note = note } }
    }

    fun getCodeProcessData(list: List<OtpAuthDB>) = channelFlow {
        sendCodeProcessData(this@OtpDataCrudViewModel, list)
    }.flowOn(Dispatchers.IO)

    fun insertNewFolder(name: String, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            insertNewFolderAndNotify(name, onDone)
        }
    }

    /**
     * No confirmation step here: the delete runs on IO, and doneAction runs on Main only after it
     * returns.
     */
    fun deleteOtpAuth(data: ArrayList<OtpAuthDB>, doneAction: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            otpAuthDbRepository.deleteOtpAuth(data)
            withContext(Dispatchers.Main) { doneAction() }
        }
    }

    /**
     * Removes entries by folder name in the same way, with the callback on Main.
     */
    fun deleteOtpAuthFolder(name: String, doneAction: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            otpAuthDbRepository.deleteOtpAuthByFolder(name)
            withContext(Dispatchers.Main) { doneAction() }
        }
    }

    fun confirmDeleteOtp(confirm: Boolean) {
        viewModelScope.launch {
            resultFlow.emit(confirm)
        }
    }

    fun sendIapFlowDone() {
        viewModelScope.launch {
            emitIapFlowDone()
        }
    }

    fun sendUserDecision(choice: DuplicateResult) {
        viewModelScope.launch {
            emitUserDecision(choice)
        }
    }

    /**
     * Shows the seconds left in the current 30-second window, from 1 to 30. At 65,000 ms, 65 % 30
     * = 5, so 25 is shown; on an exact multiple of 30 seconds it shows 30. The loop runs until
     * viewModelScope is cancelled.
     */
    fun startCountDown() {
        if (countDownStarted) return
        viewModelScope.launch {
            countDownStarted = true
            while (true) {
                countDown.value = (30 - authenticatorController.gateway.timeProvider.getCurrentTimeMillis() / 1000 % 30).toInt()
                delay(1000)
            }
        }
    }

    fun editOtpData(newToken: OtpAuthDB, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            editOtpDataAndNotify(newToken, onDone)
        }
    }

    fun encodeDataToPhoto(list: List<OtpAuthDB>, folder: String = "home") = channelFlow {
        sendEncodedPhotoChunks(this@OtpDataCrudViewModel, list, folder)
    }.flowOn(Dispatchers.IO)

    // Authenticator list and folders: the names the list screens use
    val otpDataList get() = homeOtpAuth
    val folderList get() = homeFolder

    /** The add screens' outcome (an [AddOtpDataResult] name) for the list to show. */
    val addOtpDataResult = MutableLiveData<String>()
    var isSearchFocused = false

    /** The accounts with their codes worked out now, one at a time. */
    fun updateOtpAuths(list: List<OtpAuthDB>) = getCodeProcessData(list)

    /** The QR images of the selected accounts (folders among them are left out). */
    fun encodeOtpDataToPhoto(list: List<*>) = encodeDataToPhoto(list.filterIsInstance<OtpAuthDB>(), currentFolder)

    /** Deletes the accounts among [list] once the confirm dialog says so. */
    suspend fun deleteOtpAuths(list: List<*>, onDone: () -> Unit) =
        deleteOtpAuthAndNotify(list.filterIsInstance<OtpAuthDB>(), onDone)

    /**
     * Same as confirmDeleteOtp: the answer goes out on resultFlow and reaches only a collector
     * already waiting.
     */
    fun onConfirmResult(confirm: Boolean) = confirmDeleteOtp(confirm)

    /**
     * Wraps onDone so its return value is dropped and it fits insertNewFolder's () -> Unit
     * callback.
     */
    fun createFolder(name: String, onDone: () -> Any?) = insertNewFolder(name) { onDone() }

    /** The accounts a folder screen lists. */
    var otpList: List<OtpAuthDB> = emptyList()

    /**
     * Each call builds a new LiveData over the repository flow for that folder.
     */
    fun otpAuthByFolder(folder: String) = otpAuthDbRepository.getOtpAuthByFolder(folder).asLiveData()
}
