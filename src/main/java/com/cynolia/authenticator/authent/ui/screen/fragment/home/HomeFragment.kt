/*
 * Hosts the four-tab home screen: a ViewPager2 whose page follows the activity-scoped
 * HomeViewModel, with four tab views kept in step through a page-change callback. Tab clicks pass
 * through IAPFlowCenter first, and screenLiveData then moves the pager. onResume may open the
 * update dialog from a remote JSON config. Fragment results and view-model events lead to
 * showRatingApp, which opens the rating dialog at most once per PromptFlags state, and
 * BillingCenter purchase state hides the tab views.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.home

import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonSyntaxException
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.PushUpdateModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.simple.ezinapp.BillingCenter
import common.PromptFlags
import app.ui.binding.FlowScreenBinding
import app.ui.fragment.HomePagerAdapter
import app.ui.fragment.HomeViewModel
import app.ui.fragment.InjectedFragment
import directions.ActionShowUpdateApp
import app.ui.actions.CallbackRunner
import extensions.setDebouncedClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.iap.presenter.MainNavigator
import androidx.navigation.ActionOnlyNavDirections
import repository.DataRepository
import utils.AppResourceUtils

class HomeFragment : InjectedFragment<FlowScreenBinding, HomeViewModel>() {

    override fun onResume() {
        super.onResume()
        // The flag is set only after the dialog opens, so a missing, disabled or too-low config is
        // checked again on every resume.
        if (!PromptFlags.updatePromptShown) {
            val gson = remoteConfigCenter.gson
            val pushUpdateModel = try {
                val json = remoteConfigCenter.config.getString(RemoteConfigCenter.AdConfig.CONFIG_DIALOG_PUSH_UPDATE.key)
                // Only a JsonSyntaxException from the remote value falls back to the default, and
                // any failure in that fallback parse gives null and no prompt.
                gson.fromJson(json, PushUpdateModel::class.java) as PushUpdateModel?
            } catch (e: JsonSyntaxException) {
                // Fall back to the bundled default value
                try {
                    gson.fromJson(
                        remoteConfigCenter.defaults.getValue(RemoteConfigCenter.AdConfig.CONFIG_DIALOG_PUSH_UPDATE.key) as String,
                        PushUpdateModel::class.java
                    ) as PushUpdateModel?
                } catch (e: Exception) {
                    null
                }
            }
            // The version check compares Strings character by character: "1.2" and "1.10" exceed
            // "1.1", while "1.1" itself and "1.05" do not.
            if (pushUpdateModel != null && pushUpdateModel.status
                && pushUpdateModel.versionCodeRequired.compareTo("1.1") > 0
            ) {
                mainNavigator.navigateToDirections(
                    ActionShowUpdateApp(
                        pushUpdateModel.versionCodeRequired, pushUpdateModel.forceUpdate
                    )
                )
                PromptFlags.updatePromptShown = true
            }
        }
    }

    override fun navigateUp() {
        // no-op
    }

    private val homeViewModel: HomeViewModel by activityViewModels()

    override val viewModel: HomeViewModel
        get() = homeViewModel

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun FlowScreenBinding.bindView() {
        AppResourceUtils.showSystemBars(this@HomeFragment)
        AppResourceUtils.setStatusBarColor(R.color.bg_activity, this@HomeFragment)
        with(binding) {
            viewPager.adapter = HomePagerAdapter(this@HomeFragment)
            // Swipes are off, so pages change only through setCurrentItem in the screenLiveData
            // observer.
            viewPager.isUserInputEnabled = false
            // A limit of three keeps pages up to three positions from the current one built, so
            // pages 0 to 3 are not rebuilt when switching tabs.
            viewPager.offscreenPageLimit = 3
            viewPager.setPageTransformer(null)
            val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // All four tabs are cleared before one is marked, so one tab is selected for
                    // positions 0 to 3 and none for any other position.
                    binding.flowAuthenticator.isSelected = false
                    binding.flowPassword.isSelected = false
                    binding.flowBrowser.isSelected = false
                    binding.flowMore.isSelected = false
                    when (position) {
                        0 -> binding.flowAuthenticator.isSelected = true
                        1 -> binding.flowPassword.isSelected = true
                        2 -> binding.flowBrowser.isSelected = true
                        3 -> binding.flowMore.isSelected = true
                    }
                }
            }

            viewPager.registerOnPageChangeCallback(pageChangeListener)

            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            // Both listeners are tied to viewLifecycleOwner, so they are dropped when this view is
            // destroyed and set again on the next bindView.
            activity?.supportFragmentManager?.setFragmentResultListener(
                "shouldShowRatingApp", viewLifecycleOwner
            ) { key, bundle ->
                showRatingApp()
            }
            // Setting the flag here makes every later showRatingApp call do nothing.
            activity?.supportFragmentManager?.setFragmentResultListener(
                "rateOk", viewLifecycleOwner
            ) { key, bundle ->
                PromptFlags.ratingPromptShown = true
            }
        }
    }

    override fun FlowScreenBinding.bindViewModel() {
        val viewState = viewModel

        flowAuthenticator.setDebouncedClick(200L) {
            navigateToTab(HomePagerScreen.AUTHENTICATOR)
        }

        flowPassword.setDebouncedClick(200L) {
            navigateToTab(HomePagerScreen.PASSWORD)
        }

        flowBrowser.setDebouncedClick(200L) {
            navigateToTab(HomePagerScreen.BROWSER)
        }

        flowMore.setDebouncedClick(200L) {
            navigateToTab(HomePagerScreen.MORE)
        }

        // isInvisible hides the tabs but keeps their layout space while purchased is true, and
        // shows them again when it turns false.
        BillingCenter.purchasedState.observe(viewLifecycleOwner, Observer { isPurchased ->
            flowAuthenticator.isInvisible = isPurchased
            flowPassword.isInvisible = isPurchased
            flowBrowser.isInvisible = isPurchased
            flowMore.isInvisible = isPurchased
        })

        // The enum ordinal is the page index, so HomePagerScreen must list its values in the
        // pager's page order and match the 0 to 3 cases in onPageSelected.
        viewState.screenLiveData.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer { screen ->
                binding.viewPager.setCurrentItem(screen.ordinal, false)
            })
        // An equal message repeated back to back shows only one toast.
        viewState.errorLiveData.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer { error ->
                Toast.makeText(root.context, error, Toast.LENGTH_SHORT).show()
            })
        viewState.eventChannel.observe(viewLifecycleOwner, Observer { _ -> HomeEventCallback(this@HomeFragment)(Unit) })
    }

    lateinit var mainNavigator: MainNavigator
    lateinit var preferencesCenter: PreferencesCenter
    lateinit var remoteConfigCenter: DataRepository
    lateinit var iapFlowCenter: IAPFlowCenter

    fun navigateToTab(screen: HomePagerScreen) {
        // The page changes only inside the callback given to showIfAllowed, which also keeps the
        // tab in the view model, so the tab shows again when the screen comes back.
        iapFlowCenter.showIfAllowed(
            RemoteConfigCenter.Position.CLICK_TAB_BAR,
            onCompletion = { CallbackRunner(this, 1, screen)() })
    }

    /** The step the view model's event asks for: the rating prompt, shortly after. */
    suspend fun runEventStep() {
        delay(200L)
        showRatingApp()
    }

    private fun showRatingApp() {
        // The flag is set before navigating, so if both the fragment result and the view-model
        // event trigger this, the dialog opens once; the preference check also skips users already
        // marked as having rated.
        if (!PromptFlags.ratingPromptShown) {
            if (!preferencesCenter.get(PreferencesCenter.Companion.BooleanPref.USER_RATED_APP)) {
                PromptFlags.ratingPromptShown = true
                mainNavigator.navigateToDirections(ActionOnlyNavDirections(R.id.ratingDialog))
            }
        }
    }
}
