/*
 * Lets the user pick the app's light, dark or system-following display mode from a list and
 * applies the choice at once. bindView reads the saved mode from PreferencesCenter, fills the
 * MultiTypeAdapter with every AppearanceProperty entry and marks the saved one. A tap on an item
 * moves the adapter's selection, saves that property and hands the matching night-mode constant to
 * AppCompatDelegate. bindListeners sends tvSetting to the activity's back dispatcher.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.settings.appear

import search.ui.MultiTypeAdapter
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import language.BaseLocaleFragment as BaseBindingFragment
import base.BaseViewModel
import base.BiometricViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.AppearanceProperty
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import app.ui.binding.RecyclerBinding
import extensions.invoke
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppearanceFragment: BaseBindingFragment<RecyclerBinding ,BiometricViewModel>() {
    @Inject lateinit var pref: PreferencesCenter
    @Inject lateinit var iapFlowCenter: IAPFlowCenter

    /**
     * Assigned in bindView; the item callback refers back to it to move the selection, so it must
     * not be touched before the view is bound.
     */
    lateinit var appearAdapter: MultiTypeAdapter
    var appearanceProperty: AppearanceProperty? = null

    private val biometricViewModel: BiometricViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_appearance
    }

    override fun viewModel(): BaseViewModel {
        return biometricViewModel
    }

    override fun RecyclerBinding.bindView() {
        // May be null, and then no row is preselected and no ad is shown.
        appearanceProperty = pref.get(PreferencesCenter.Companion.AppearPref.CURRENT_DISPLAY_MODE)
        appearAdapter = MultiTypeAdapter(requireContext()) { isChecked: Boolean, item: Any ->
            (item as AppearanceProperty).also { property ->
                appearAdapter.selectedItem = property
                pref.put(PreferencesCenter.Companion.AppearPref.CURRENT_DISPLAY_MODE, property)

                // Applies the mode process-wide; the when is exhaustive over the three entries, so
                // DARK maps to MODE_NIGHT_YES, LIGHT to MODE_NIGHT_NO and SYSTEM_MODE to
                // MODE_NIGHT_FOLLOW_SYSTEM.
                AppCompatDelegate.setDefaultNightMode(
                    when (property) {
                        AppearanceProperty.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                        AppearanceProperty.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                        AppearanceProperty.SYSTEM_MODE -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                )
            }
        }

        recyclerList.adapter = appearAdapter
        // The list holds every AppearanceProperty entry in declaration order.
        appearAdapter.setData(AppearanceProperty.entries)
        appearanceProperty?.also { property ->
            appearAdapter.selectedItem = property
            // The native ad is requested only inside this block, so it appears only when a saved
            // mode was read.
            iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.SETTING_SCREEN, null)
        }
    }

    override fun RecyclerBinding.bindListeners() {
        // Going through the back dispatcher runs any registered back callbacks, just as a system
        // back press would.
        tvSetting {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
