/*
 * Shows loading progress on the splash screen, then moves on to the first real screen. The loader
 * flow of SplashViewModel drives a lottie animation, a percentage label, a progress bar and a
 * close animation, and their views are fetched lazily from the binding on first use. Each
 * AppEvents emission navigates, with the destination chosen from the stored FIRST_OPEN flag and
 * PIN. onStart starts a five-second timer that sets isLoading to false.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.splash

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BaseInflatedBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.simple.ezad.adapter.AdmobConsentAdapter
import dagger.hilt.android.AndroidEntryPoint
import repository.DataRepository
import app.iap.presenter.MainNavigator
import javax.inject.Inject
import base.BaseViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.AppEvents

@AndroidEntryPoint
class SplashFragment : BaseFragment<BaseInflatedBinding, SplashViewModel>() {


    override fun layoutId(): Int = 2131558494

    override fun BaseInflatedBinding.setupListeners() {
        // Every emission navigates again. The onboarding flag picks home (behind the PIN screen
        // when a PIN is set) or onboarding as the destination.
        AppEvents.events.observe(viewLifecycleOwner) {
            if (!preferences.get(PreferencesCenter.Companion.BooleanPref.FIRST_OPEN)) {
                adapter.navigateTo(if (preferences.getPinCode().isEmpty()) R.id.homeFragment else R.id.enterPinCodeFragment)
            } else {
                adapter.navigateTo(R.id.introFragment)
            }
        }
        // Progress is a fraction. For example, 0.456 becomes 45.6 and rounds to 46, so the label
        // reads 46% and the bar sits at 46. The close animation appears only above 0.9, and every
        // emission calls playAnimation again.
        viewModel.loader.asLiveData().observe(viewLifecycleOwner) {
            val progress = it.progress
            lazyFirst.value.playAnimation()
            lazySecond.value.text = "${(progress * 100).roundToInt()}%"
            lazyThird.value.isVisible = progress > 0.9f
            lazyFourth.value.progress = (progress * 100).roundToInt()
        }
    }

    private val viewModel: SplashViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Stop the loading state after a fixed timeout
        lifecycleScope.launch(Dispatchers.IO) {
            delay(5000)
            withContext(Dispatchers.Main) {
                viewModel.isLoading.value = false
            }
        }
    }

    override fun createViewModel(): BaseViewModel = viewModel

    override fun onBindingDestroyed() {

    }

    /**
     * Each holder reads binding only when the loader observer first touches it, and then keeps
     * that view.
     */
    private val lazyFirst = lazy { binding.lottie }
    private val lazySecond = lazy { binding.tvClose }
    private val lazyThird = lazy { binding.animClose }
    private val lazyFourth = lazy { binding.pgLoader }


    @Inject
    lateinit var preferences: PreferencesCenter


    @Inject
    lateinit var adapter: MainNavigator

    @Inject
    lateinit var helper: DataRepository

    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

    @Inject
    lateinit var adAdapter: AdmobConsentAdapter

}
