/*
 * Drives a screen whose scan button asks the activity, through a shared view model, to show a
 * rewarded ad, and starts the Wi-Fi flow only when the shared result event comes back true. That
 * flow opens the Wi-Fi destination when networkMonitor reports a connection, or else the system
 * Wi-Fi settings. A second button opens the log screen, with a premium offer shown first to unpaid
 * users. The view model's layoutState picks the MotionLayout state, and its location flag is
 * re-read on every resume and after the settings screen closes.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import base.BaseFragment
import app.ui.binding.MotionScreenBinding
import app.ui.callback.SwitchCallback
import app.ui.hilt.LiveDataObserverAdapter
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import dagger.hilt.android.AndroidEntryPoint
import extensions.setDebouncedClick as setOnClick
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.iap.presenter.MainNavigator
import shared.SharedViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel as WifiScanViewModel

@AndroidEntryPoint
class MoreFeatFragment : BaseFragment<MotionScreenBinding, WifiScanViewModel>() {
    @Inject lateinit var networkMonitor: MainNavigator
    @Inject lateinit var iapService: IAPFlowCenter

    @get:JvmName("wifiScanViewModel")
    private val viewModel: WifiScanViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * Stays false until proceedToWifiScan runs, so a denied permission is not reported before a
     * scan is requested; nothing here resets it.
     */
    private var pendingLocationCheck = false

    // The result is not used here; onResume checks the permission again.
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * The activity result is ignored; returning from Wi-Fi settings re-runs the same permission
     * check as onResume.
     */
    private val wifiSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        checkLocationPermission()
    }

    override fun getLayoutId(): Int = R.layout.fragment_more

    override fun getViewModel(): WifiScanViewModel = viewModel

    override fun onInitialized() {}

    override fun MotionScreenBinding.bindView() {
        // The ad result arrives as a Boolean, and false does nothing, so the scan starts only
        // after an allowed result.
        sharedViewModel.resultEvent.observe(viewLifecycleOwner) { allowed ->
            if (allowed) proceedToWifiScan()
        }

        buttonScan.setOnClick {
            sharedViewModel.showRewardedAd.setEvent()
        }

        tvViewLog.setOnClick {
            // For unpaid users selectScreen runs only through the premium offer's callback; paid
            // users go there directly.
            if (!IAPFlowCenter.isPurchased()) {
                iapService.showPremium(requireActivity()) {
                    selectScreen()
                }
            } else {
                selectScreen()
            }
        }

        // Each network change the activity hears shows the network's name and state anew.
        (requireActivity() as MainActivity).viewModelLazy.value.toggleState.observe(viewLifecycleOwner, LiveDataObserverAdapter(SwitchCallback(10, this@MoreFeatFragment)))

        // distinctUntilChanged keeps a repeated state from restarting the same MotionLayout
        // transition.
        viewModel.layoutState.distinctUntilChanged().observe(viewLifecycleOwner) { wifiStates(this@bindView, it) }
    }

    override fun onResume() {
        super.onResume()
        checkLocationPermission()
    }

    override fun MotionScreenBinding.onBindingDestroy() {}

    private fun selectScreen() {
        lifecycleScope.launch {
            // When connected this opens the log screen; otherwise it asks for fine location, and
            // onResume picks up the outcome.
            if (networkMonitor.isConnected()) {
                findNavController().navigate(R.id.wifiLogFragment)
            } else {
                requestWifiPermission()
            }
        }
    }

    private fun checkLocationPermission() {
        val resultCode = ContextCompat.checkSelfPermission(requireContext(), locationPermission)
        // Only the two standard codes are handled; a denial changes the flag only once a scan has
        // been requested.
        when (resultCode) {
            PackageManager.PERMISSION_GRANTED -> viewModel.hasLocationPermission.value = false
            PackageManager.PERMISSION_DENIED -> {
                if (pendingLocationCheck) {
                    viewModel.hasLocationPermission.value = true
                }
            }
        }
    }

    private fun requestWifiPermission() {
        permissionLauncher.launch(locationPermission)
    }

    private fun startWifiFragment() {
        // The same fades apply when entering and when popping back.
        val options = navOptions {
            anim {
                enter = R.anim.fade_in
                exit = R.anim.fade_out
                popEnter = R.anim.fade_in
                popExit = R.anim.fade_out
            }
        }
        findNavController().navigate(R.id.action_more_feat_to_wifi, null, options)
    }

    private fun proceedToWifiScan() {
        lifecycleScope.launch {
            // Set before the connectivity check so that the check run after Wi-Fi settings closes
            // can report a denial.
            pendingLocationCheck = true
            if (networkMonitor.isConnected()) {
                startWifiFragment()
            } else {
                wifiSettingsLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    private fun wifiStates(binding: MotionScreenBinding, state: WifiLayoutState) {
        // Each enum value carries a MotionLayout constraint set id, and the layout animates from
        // its current state to that one.
        binding.motionLayout.transitionToState(state.getStateId())
    }
}
