package app.viewmodel

import app.ui.addotp.AddOtpViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.splash.SplashViewModel
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordCrudViewModel
import addpassword.AddPasswordFormViewModel
import folderpicker.FolderListViewModel
import passwords.PasswordViewModel
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel
import search.ui.WebSearchViewModel
import authenticator.ui.callbacks.FolderSortViewModel
import viewmodel.MainActivityViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel
import app.wifilog.ui.WifiLogViewModel

/**
 * The one table of the view models the view-model component provides: their class names, in
 * the order of the component's providers. Provider 27 is the component's one scoped binding, so
 * the entries from index 27 on take the provider after it.
 */
object ViewModelKeys {
    @JvmField
    val NAMES: List<String> = listOf(
        // Start and home
        MainActivityViewModel::class,
        SplashViewModel::class,
        // Authenticator
        OtpDataCrudViewModel::class,
        AddOtpViewModel::class,
        FolderSortViewModel::class,
        choosefolder.OtpChooseFolderViewModel::class,
        // Password keeper
        PasswordCrudViewModel::class,
        FolderListViewModel::class,
        PasswordViewModel::class,
        AddPasswordFormViewModel::class,
        // PIN and settings
        // Browser
        WebSearchViewModel::class,
        // Wi-Fi
        MoreFeatViewModel::class,
        WifiLogViewModel::class,
        // In-app purchase
    ).map { it.java.name }

    @JvmStatic
    fun providerIndex(index: Int): Int = if (index < 27) index else index + 1

    /** The class name the view-model component's provider [providerId] builds. */
    @JvmStatic
    fun nameOf(providerId: Int): String = NAMES[if (providerId < 27) providerId else providerId - 1]
}
