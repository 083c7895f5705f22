/*
 * Backs a screen that checks the current Wi-Fi. It reads the connected network's name and security
 * type from Android system services and writes scan results to a database repository. It also
 * drives a timed progress value that is not tied to any real scan. Layout state is derived from
 * the permission and connectivity LiveData through a mediator. startScanning runs the progress
 * loop, stopProgress finishes it at 100 and calls back, and resetScanUI cancels it for the next
 * scan; these three calls share isScanning and isStopped.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more

import base.BaseViewModel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import com.cynolia.authenticator.authent.data.WifiScanError
import com.cynolia.authenticator.authent.data.WifiSecurityType
import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepoImpl
import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepository

import controller.AuthenticatorController

import wifiscan.WifiScanResult

import callback.WifiResultCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import wifiresult.WifiScanErrorResult
import wifiresult.WifiSecurityResult

class MoreFeatViewModel(
    wifiScanDbRepository: WifiScanDbRepoImpl
) : BaseViewModel() {
    /**
     * Must be assigned before getWifiName or getScanResult runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authenticatorController: AuthenticatorController
    val wifiScanRepository: WifiScanDbRepository = wifiScanDbRepository
    val hasLocationPermission: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField
    val isWifiConnected: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Recomputed by updateLayoutState whenever either source emits, and only while the mediator
     * has an active observer.
     */
    val layoutState: MediatorLiveData<WifiLayoutState> = MediatorLiveData(WifiLayoutState.NORMAL)
    val scanningState: MutableLiveData<WifiScanningState> = MutableLiveData(WifiScanningState.SCANNING)
    /**
     * Holds the progress percentage, 0 to 100, written by startScanning, stopProgress and
     * resetScanUI; progressFlow is its read-only view.
     */
    val progressState = MutableStateFlow(0)
    val progressFlow = progressState.asStateFlow()
    var scanJob: Job? = null
    var isScanning = false
    /**
     * Set by stopProgress so the loop in startScanning leaves at its next check; startScanning and
     * resetScanUI clear it.
     */
    var isStopped = false
    init {
        layoutState.addSource(hasLocationPermission) { updateLayoutState() }
        layoutState.addSource(isWifiConnected) { updateLayoutState() }
    }

    /**
     * The `!!` reads depend on both sources keeping non-null values, so setting either to null
     * makes this throw; a missing Wi-Fi connection is checked first and takes precedence.
     */
    private fun updateLayoutState() {
        layoutState.value = when {
            isWifiConnected.value!!.not() -> WifiLayoutState.NO_WIFI_CONNECT
            hasLocationPermission.value!! -> WifiLayoutState.NO_LOCATION_PERMISSION
            else -> WifiLayoutState.NORMAL
        }
    }

    /**
     * Returns the SSID only when Wi-Fi is on and the supplicant state maps to CONNECTED or
     * OBTAINING_IPADDR; in every other case, or when any call throws, it returns an empty string.
     */
    fun getWifiName(): String {
        val appContextWrapper = authenticatorController.appContextWrapper
        try {
            val wifiManager =
                appContextWrapper.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                val connectionInfo = wifiManager.connectionInfo
                if (connectionInfo != null) {
                    val state = WifiInfo.getDetailedStateOf(connectionInfo.supplicantState)
                    if (state == NetworkInfo.DetailedState.CONNECTED
                        || state == NetworkInfo.DetailedState.OBTAINING_IPADDR
                    ) {
                        var ssid = connectionInfo.ssid
                        // Strip surrounding quotes from the SSID
                        if (ssid.startsWith("\"")) {
                            if (ssid.endsWith("\"")) {
                                // For example "\"Home\"" becomes Home; an SSID with a quote at
                                // only one end is returned unchanged.
                                ssid = ssid.substring(1, ssid.length - 1)
                            }
                        }
                        return ssid
                    }
                }
            }
        }
        catch (e : Exception){
            Log.e("WifiScanner", "getWifiName: $e")
        }
        return ""
    }

    /**
     * Checks run in order: missing capabilities or no Wi-Fi transport gives WIFI_NOT_AVAILABLE,
     * and a network without NET_CAPABILITY_TRUSTED is reported as SECURITY_NONE before any
     * parsing.
     */
    fun getScanResult(): WifiScanResult {
        val connectivityManager = authenticatorController.appContextWrapper.context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            ?: return WifiScanErrorResult(WifiScanError.WIFI_NOT_AVAILABLE)
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            return WifiScanErrorResult(WifiScanError.WIFI_NOT_AVAILABLE)
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED))
            return WifiSecurityResult(securityType = WifiSecurityType.SECURITY_NONE)
        // Read the security type from the capabilities' text form
        val capabilitiesString = capabilities.toString()
        val regex = Regex("Security type: (\\d+)")
        val matchResult = regex.find(capabilitiesString)
        // For text containing "Security type: 2" this yields 2; with no match or a non-numeric
        // group it is null, which falls through to UNKNOWN below.
        val securityType = matchResult
            ?.groups
            ?.get(1)
            ?.value
            ?.toIntOrNull()
        val type = WifiSecurityType.entries.firstOrNull { it.type == securityType }
            ?: WifiSecurityType.UNKNOWN
        return WifiSecurityResult(type)
    }

    fun insertNewWifiResult(ssid: String, rs: String, onDone: WifiResultCallback) {
        // The insert runs on the IO dispatcher, and onDone is switched to the main thread only
        // after the insert completes.
        viewModelScope.launch(Dispatchers.IO) {
            val scanResult = WifiScanLogDB(
                wifiName = ssid,
                wifiSecurityResult = rs, wifiLastScan = Date()
            )
            wifiScanRepository.insertWifiLog(scanResult)
            withContext(Dispatchers.Main) {
                onDone()
            }
        }
    }

    fun startScanning() {
        // Prevents a second progress loop from starting. isScanning is set back to false only by
        // stopProgress or resetScanUI.
        if (isScanning) return
        isScanning = true
        isStopped = false
        // Kept so resetScanUI can cancel the loop.
        scanJob = viewModelScope.launch {
            delay(1000L)
            var localProgress = 0
            progressState.value = localProgress
            while (localProgress < 100) {
                if (isStopped) break
                // Each 160 ms tick adds 3 to 5, so reaching 100 takes 20 to 34 ticks after the
                // initial one-second delay; for example, 98 plus 4 is capped at 100.
                val step = (3..5).random()
                localProgress += step
                if (localProgress > 100) localProgress = 100
                progressState.value = localProgress
                delay(160)
            }
        }
    }

    /**
     * Ends the running scan and returns the screen to its scanning state, so that the screen's
     * next SCANNING state starts a fresh scan.
     */
    fun resetScanUI() {
        scanJob?.cancel()
        isScanning = false
        isStopped = false
        progressState.value = 0
        scanningState.value = WifiScanningState.SCANNING
    }

    fun stopProgress(onDone: () -> Unit) {
        viewModelScope.launch {
            // Clearing isScanning lets a later startScanning begin a new loop, while isStopped
            // ends the running loop at its next check without cancelling its job.
            isScanning = false
            isStopped = true
            val current = progressState.value
            (current..100).forEach {
                progressState.value = it
                delay(20)
            }
            onDone()
        }
    }
}
