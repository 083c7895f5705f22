/*
 * Shows a fixed list of six languages, marks the app's current locale and, on confirmation,
 * switches the app's locale to the chosen one. bindView reads the current per-app locale and falls
 * back to English when none comes back. selectLocale rebuilds the list, then after a short delay
 * on the main looper records the matching row, refreshes it and scrolls to it. Tapping a row only
 * sets selectedLanguage; tvDone then passes that row's language tag to AppCompatDelegate. The
 * delay handler is cleared before each new post and in onDestroy, so a pending selection step
 * never runs after the fragment is destroyed.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.settings.language

import search.ui.MultiTypeAdapter
import android.app.LocaleManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.viewModels
import base.BaseViewModel
import base.BiometricViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.LanguageItem
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerLayoutBinding
import extensions.invoke
import language.BaseLocaleFragment
import app.iap.presenter.MainNavigator
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class LanguageFragment: BaseLocaleFragment<RecyclerLayoutBinding ,BiometricViewModel>() {
    private val biometricViewModel: BiometricViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.fragment_language
    }

    override fun viewModel(): BaseViewModel {
        return biometricViewModel
    }

    lateinit var languageAdapter : MultiTypeAdapter
    /**
     * The row that tvDone applies; it stays null until a row is tapped or selectLocale's delayed
     * step runs, and while it is null tvDone does nothing.
     */
    private var selectedLanguage: LanguageItem? = null
    private var currentLocale: Locale? = null

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject lateinit var iapFlowCenter: IAPFlowCenter
    override fun RecyclerLayoutBinding.bindView() {
        // Only a LanguageItem argument counts as a selection; any other value is ignored.
        languageAdapter = MultiTypeAdapter(requireContext()) { item, _ ->
            if (item is LanguageItem) {
                selectedLanguage = item
            }
        }

        recyclerView.adapter = languageAdapter
        // The platform keeps per-app locales from API 33 on; below that AppCompat stores them
        val firstMatch = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The ?. chain yields null when the fragment has no context or the service is missing.
            context?.getSystemService(LocaleManager::class.java)?.applicationLocales?.getFirstMatch(arrayOf())
        } else {
            AppCompatDelegate.getApplicationLocales().getFirstMatch(arrayOf())
        }
        currentLocale = firstMatch
        // With no locale found, English is used, which selects the "en" row.
        if (firstMatch == null) {
            languageAdapter.setData(createLanguageItems())
            selectLocale(Locale.ENGLISH)
        } else {
            selectLocale(firstMatch)
        }

        iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.SETTING_SCREEN, null)
    }

    override fun onBackPressed() {
        // Back from this screen goes to the start destination through MainNavigator, and tvSetting
        // takes the same path.
        mainNavigator.navigateToStart()
    }

    override fun RecyclerLayoutBinding.bindListeners() {
        tvSetting {
            onBackPressed()
        }
        tvDone {
            // Applies the stored tag app-wide, for example "pt".
            selectedLanguage?.let { language ->
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.locale))
            }
        }
    }

    /**
     * Bound to the main looper, so posted selection steps run on the UI thread where the adapter
     * and RecyclerView live.
     */
    private val delayHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    override fun onDestroy() {
        super.onDestroy()

        // Drops a pending selection step, which would otherwise touch binding after the view is
        // gone.
        delayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Builds fresh items with localized names on every call. Each locale field holds a bare
     * language code, which selectLocale compares with Locale.language and tvDone passes as a
     * language tag.
     */
    private fun createLanguageItems(): ArrayList<LanguageItem> {
        return arrayListOf<LanguageItem>().apply {
            add(
                LanguageItem(
                    image = R.drawable.ic_japan,
                    language = getString(R.string.japan),
                    locale = "ja",
                )
            )
            add(
                LanguageItem(
                    image = R.drawable.ic_portugal,
                    language = getString(R.string.portugal),
                    locale = "pt",
                )
            )
            add(
                LanguageItem(
                    image = R.drawable.ic_deutschland,
                    language = getString(R.string.germany),
                    locale = "de",
                )
            )
            add(
                LanguageItem(
                    image = R.drawable.ic_espana,
                    language = getString(R.string.spain),
                    locale = "es",
                )
            )
            add(
                LanguageItem(
                    image = R.drawable.ic_amerca,
                    language = getString(R.string.america),
                    locale = "en",
                )
            )
            add(
                LanguageItem(
                    image = R.drawable.ic_france,
                    language = getString(R.string.france),
                    locale = "fr",
                )
            )
        }
    }

    private fun selectLocale(locale: Locale) {
        // A locale whose language is not listed, such as "it", matches nothing, so the list is
        // left as it was and no row is selected.
        with(createLanguageItems()) {
            // Matching uses Locale.language, so a regional locale such as "pt_BR" matches the
            // item for its language, here "pt".
            find { it.locale == locale.language }?.also { language ->
                val index = indexOf(language)

                languageAdapter.setData(this)
                // Cancels an earlier pending step so that only the latest selection lands.
                delayHandler.removeCallbacksAndMessages(null)
                // Runs 50 ms later on the main thread, after setData has returned. For example, a
                // French locale matches "fr" at index 5, which is then marked, refreshed and
                // scrolled into view.
                delayHandler.postDelayed({
                    selectedLanguage = language
                    languageAdapter.notifyItemChanged(index)
                    binding.recyclerView.scrollToPosition(index)
                }, 50)
            }
        }
    }
}
