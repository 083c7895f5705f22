/*
 * Runs the onboarding pager. Binding the view marks the app as opened and uses purchase state and
 * remote config to decide whether a fourth purchase page appears. It then picks the IAP flow for
 * that page and starts a coroutine that moves the pages forward on a timer. The activity-scoped
 * view model holds currentPage and events, and both the timer and the observers wired in
 * bindViewModel use them. Swiping is turned off, so only code changes the page.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import app.ui.hilt.LiveDataObserverAdapter as LambdaObserver
import app.ui.binding.HomePagerBinding2 as HomePagerBinding
import repository.DataRepository
import app.ui.callback.SwitchCallback as FragmentEventCallback
import app.iap.presenter.MainNavigator
import authenticator.ui.callbacks.UiStateCallback as BindingFragmentCallback
import extensions.setDebouncedClick as click
import extensions.setDebouncedClick
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import base.BaseBindingFragment
import viewmodel.StatusViewModel as IntroViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.AppResourceUtils

class IntroFragment :
	Hilt_IntroFragment<HomePagerBinding, IntroViewModel>() {
	/**
	 * This is nullable, and when it is unset the first-open flag is not written.
	 */
	var preferencesCenter: PreferencesCenter? = null
	lateinit var remoteConfigCenter: DataRepository
	lateinit var iapFlowCenter: IAPFlowCenter
	/**
	 * The flag is read before and during each auto-slide pass, and clearing it ends the timer
	 * loop.
	 */
	var autoSliding = true
	/**
	 * Passed to IntroPagerAdapter, and it also sets whether dot4 is visible.
	 */
	var dot4Visible = false
	var gson: Gson? = null
	lateinit var mainNavigator: MainNavigator

	override fun getLayoutId(): Int = 2131558485

	override val viewModel: IntroViewModel by activityViewModels()

	override fun HomePagerBinding.bindView() {
		AppResourceUtils.setStatusBarColor(2131099683, this@IntroFragment)
		AppResourceUtils.setEdgeToEdge(this@IntroFragment)
		// The onboarding shows once: leaving it (back up to the splash) or the next start goes on to Home.
		preferencesCenter?.put(PreferencesCenter.Companion.BooleanPref.FIRST_OPEN, false)

		val odds = RemoteConfigCenter.Position.INTRO
		// A missing server flow gives 0, which hides the purchase page.
		val freq = remoteConfigCenter.getFlow(odds).second?.freq ?: 0

		// For example, a user who has not purchased, with freq 3 and a config value of 1, sees the
		// page; any purchase or a freq of 0 hides it.
		dot4Visible = if (!IAPFlowCenter.isPurchased() && freq > 0) {
			remoteConfigCenter.getLong(RemoteConfigCenter.AdConfig.CONFIG_SHOW_ONBOARDING) == 1L
		} else false
		dot4.visibility = if (dot4Visible) View.VISIBLE else View.GONE

		if (dot4Visible) {
			val serverIapModel = remoteConfigCenter.getFlow(odds).second
			// This is lazy, so the local flow is built only when the server model is rejected.
			val localIapFlow = lazy(IntroActionCallback(this@IntroFragment, 4))
			// The server flow is used only when it is valid and of style IAP05
			viewModel.iapFlowModel = if (serverIapModel != null && serverIapModel.freq >= 0
					&& serverIapModel.dataTypes.isNotEmpty() && serverIapModel.iap?.iapId == IAPModel.IAPStyle.IAP05) serverIapModel
			else localIapFlow.value as IAPFlowModel
		}

		binding.viewPager.adapter = IntroPagerAdapter(this@IntroFragment, dot4Visible)

		binding.viewPager.isUserInputEnabled = false
		binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

		binding.viewPager.registerOnPageChangeCallback(PageCallback(3, this@IntroFragment))

		autoSlide()
	}

	// Moves to the next intro page every 2.5 s while auto sliding is on
	private fun autoSlide() {
		lifecycleScope.launch {
			if (!autoSliding) return@launch
			val currentPage = viewModel.currentPage.value ?: 0

			// Starting from page 0 the timer waits, sets page 1, waits, sets page 2, and then the
			// page-2 check breaks out; a start at page 2 or later returns at once.
			if (currentPage < 2) delay(2500)
			else return@launch

			while (true) {
				if ((viewModel.currentPage.value ?: 0) < 2) viewModel.currentPage.value = viewModel.currentPage.value?.plus(1)
				else autoSliding = false
				if (!autoSliding) break

				if ((viewModel.currentPage.value ?: 0) < 2) delay(2500)
				else break
			}
		}
	}

	override fun HomePagerBinding.bindViewModel() {
		buttonBgr.setDebouncedClick(100L, IntroActionCallback(this@IntroFragment, 0))

		// Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
		viewModel.currentPage.observe(viewLifecycleOwner, LambdaObserver(14, BindingFragmentCallback(this, 2, this@IntroFragment)))

		viewModel.events.observe(viewLifecycleOwner, LambdaObserver(14, FragmentEventCallback(9, this@IntroFragment)))

		headerLayout.textTerm.click(IntroActionCallback(this@IntroFragment, 1))

		headerLayout.textPolicy.click(IntroActionCallback(this@IntroFragment, 2))

		headerLayout.textRestore.click(IntroActionCallback(this@IntroFragment, 3))
	}

	override fun onDestroyBinding() {
	}
}
