/*
 * Hosts the navigation graph and starts the consent and in-app purchase setup. onCreate inflates
 * the layout, passes the nav controller to the injected navigator, sets the Facebook SDK flags and
 * calls onInit. onInit either runs the consent setup or, on a later start in the same process,
 * posts the splash event at once. While the activity is started, a broadcast receiver passes
 * connectivity changes to the view model.
 */
package com.cynolia.authenticator.authent.ui.screen.activity

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.facebook.FacebookSdk
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.simple.ezad.adapter.AdmobConsentAdapter
import config.ConsentFlags
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FlexBindingBase
import app.ui.dialog.FullScreenTransparentDialog
import event.AppEvents
import event.EventBus
import app.iap.presenter.MainNavigator
import receiver.AppContextListener
import viewmodel.MainActivityViewModel
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * The Lazy itself is public, and viewModel below delegates to it, so both give the same
     * instance.
     */
    val viewModelLazy = viewModels<MainActivityViewModel>()
    private val viewModel by viewModelLazy

    /**
     * This receiver is registered in onStart and unregistered in onStop, so connectivity changes
     * reach the view model only while the activity is visible.
     */
    private val connectivityReceiver = AppContextListener { isConnected ->
        viewModel.onNetworkChanged(isConnected)
    }

    /**
     * This is resolved lazily because the NavHostFragment exists only after setContentView; its
     * first use comes after the layout is inflated in onCreate.
     */
    private val navController by lazy { (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }

    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var adAdapter: AdmobConsentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FlexBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        // The navigator gets the controller before onInit runs, so anything started there can
        // already navigate.
        mainNavigator.mainNavController = navController

        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setIsDebugEnabled(false)

        onInit()
    }

    // Runs the consent and in-app purchase setup only once per process.
    private fun onInit() {
        if (!ConsentFlags.initialized) {
            ConsentFlags.initialized = true

            // The adapter and dialog are handed to the flow center before requestConsent, so the
            // center already holds them when the consent callback calls onConsentCompleted.
            iapFlowCenter.adAdapter = adAdapter
            iapFlowCenter.dialog = FullScreenTransparentDialog(this)
            val start = Date().time

            iapFlowCenter.adAdapter.requestConsent { iapFlowCenter.onConsentCompleted() }

            // Observers tied to this activity are cleared before one is added, so the same owner
            // never holds two observers on one stream.
            EventBus.events.removeObservers(this)
            EventBus.events.observe(this) { }

            EventBus.channel.removeObservers(this)
            EventBus.channel.observe(this) { }

            EventBus.flow.removeObservers(this)
            EventBus.flow.observe(this) { }
        } else {
            // A later start in the same process: consent is settled, so the splash goes on at once,
            // on this start's own event (posted, so that it comes once the splash has started).
            AppEvents.events = MutableLiveData<Unit>().apply { postValue(Unit) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each onStart registration is matched by the unregister in onStop; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }
}
