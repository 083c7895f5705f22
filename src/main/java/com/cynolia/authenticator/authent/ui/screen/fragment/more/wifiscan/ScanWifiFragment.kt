/*
 * Runs a Wi-Fi safety scan screen: it mirrors the view model's scanning state into binding flags
 * and a status icon, starts scans, and turns the final scan result into a SAFE or UNSAFE state
 * saved with the network name. Buttons, auto-start and the confirm-dialog result change the view
 * model, the state observer updates the views, and the progress collector hands the finished
 * result to onScanResult. The shared scanStarted flag keeps a scan from starting twice and drops
 * results when no scan runs.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more.wifiscan

import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.WifiSecurityType
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel as WifiScanViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.more.WifiScanningState
import app.ui.binding.AbstractProgressBinding as ScanWifiBinding
import extensions.setDebouncedViewClick as setSafeClickListener
import fragment.BaseFragment
import fragment.WifiScanFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.iap.presenter.MainNavigator
import wifiresult.WifiSecurityResult
import wifiscan.WifiScanResult

class ScanWifiFragment : BaseFragment<ScanWifiBinding, WifiScanViewModel>() {

    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

    @Inject
    lateinit var mainNavigator: MainNavigator

    /**
     * Held as the Lazy itself rather than delegated, so getViewModel reads .value; the view model
     * is scoped to this fragment.
     */
    private val viewModel = viewModels<WifiScanViewModel>()
    private val navArgs: WifiScanFragmentArgs by navArgs()

    override fun getViewModel(): WifiScanViewModel = viewModel.value

    override fun getLayoutId(): Int = R.layout.fragment_scan_wifi

    /**
     * Cleared by the dialog reset and by rescan; onScanResult ignores results while it is false.
     */
    private var scanStarted = false

    /** What the screen does with the scan's result; WifiScanProgressCollector calls it when the progress reaches 100. */
    var onScanResult: (WifiScanResult) -> Unit = {}

    override fun ScanWifiBinding.setupViews() {
        // Restores the scanning flag from the current state, so a recreated view still shows an
        // ongoing scan.
        setScanning(getViewModel().scanningState.value == WifiScanningState.SCANNING)
        resultText.setText(getViewModel().getWifiName())

        // Needs both the navigation argument and the binding's autoScan; a null autoScan counts as
        // off.
        if (navArgs.autoStart && autoScan == true) {
            getViewModel().startScanning()
        }

        // Registered on the activity's fragment manager, so the confirm dialog must post its
        // result there under this key; bound to the view lifecycle, so it goes away with the view.
        // Any result returns the screen to its idle look.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "bottom_confirm_dialog_key-scan_wifi_fragment", viewLifecycleOwner
        ) { _, _ ->
            binding.scanningStateImg.setImageResource(R.drawable.ic_wifi_scanning)
            binding.setScanning(false)
            binding.setUnsafe(false)
            binding.setUnsafeDialog(false)
            binding.setCompleted(false)
            scanStarted = false
            getViewModel().resetScanUI()
        }

        iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.SCAN_CODE_SCREEN, null)
    }


    override fun ScanWifiBinding.addEvents() {
        val viewModel = getViewModel()


        // distinctUntilChanged keeps a repeated state from re-running a branch, and SCANNING
        // starts a scan only while scanStarted is false.
        viewModel.scanningState.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            when (state) {
                WifiScanningState.SCANNING -> {
                    if (!scanStarted) {
                        scanStarted = true
                        setScanning(true)
                        setUnsafe(false)
                        setUnsafeDialog(false)
                        setCompleted(false)
                        scanningStateImg.setImageResource(R.drawable.ic_wifi_scanning)
                        viewModel.startScanning()
                    }
                }

                WifiScanningState.SAFE -> {
                    setScanning(false)
                    setUnsafe(false)
                    setUnsafeDialog(false)
                    setCompleted(true)
                    scanningStateImg.setImageResource(R.drawable.ic_wifi_safe)
                }

                WifiScanningState.UNSAFE -> {
                    setScanning(false)
                    setUnsafe(true)
                    setUnsafeDialog(true)
                    setCompleted(false)
                    scanningStateImg.setImageResource(R.drawable.ic_wifi_unsafe)
                }

                else -> {}
            }
        }


        lifecycleScope.launch { viewModel.progressFlow.collect(WifiScanProgressCollector(this@ScanWifiFragment, viewModel)) }
        // Example: a WifiSecurityResult with SECURITY_PSK sets SAFE; any other security type, or a
        // result of another type, sets UNSAFE.
        onScanResult = { securityFlow ->
                if (scanStarted) {
                    when (securityFlow) {
                        is WifiSecurityResult -> {
                            lifecycleScope.launch {
                                // Only PSK networks count as secured
                                viewModel.scanningState.value = when (securityFlow.securityType) {
                                    WifiSecurityType.SECURITY_PSK -> WifiScanningState.SAFE

                                    else -> WifiScanningState.UNSAFE
                                }
                            }
                        }

                        else -> lifecycleScope.launch {
                            viewModel.scanningState.value = WifiScanningState.UNSAFE
                        }
                    }
                    // Saves the network name with the state's text form, such as "SAFE"; a null
                    // state is saved as "null".
                    lifecycleScope.launch { viewModel.insertNewWifiResult(viewModel.getWifiName(), viewModel.scanningState.value.toString()) {} }
                }
            }



        tvTopRight.setSafeClickListener { v ->
            mainNavigator.navigateWithKey("scan_wifi_fragment")
        }

        tvBack.setSafeClickListener {
            mainNavigator.navigateUp()

        }

        tvRescan.setSafeClickListener {
            // After a result the SCANNING state starts the scan through the observer; during a
            // scan it is already SCANNING, so the scan is started here.
            scanStarted = false
            getViewModel().resetScanUI()
            getViewModel().startScanning()
            scanStarted = true

        }
    }


    /**
     * Writing SAFE lets the state observer switch the views to the completed look.
     */
    private fun markSafe(viewModel: WifiScanViewModel) {
        viewModel.scanningState.value = WifiScanningState.SAFE
    }

    private fun markUnsafe(viewModel: WifiScanViewModel) {
        viewModel.scanningState.value = WifiScanningState.UNSAFE
    }


}
