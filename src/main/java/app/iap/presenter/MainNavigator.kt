package app.iap.presenter

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.iap.event.ActionToAddOtpData
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import app.iap.event.ActionShowDialogNewFolder
import app.iap.event.ActionToFolderDetail
import app.iap.event.KeyDirections
import androidx.navigation.NavDirections
import app.iap.event.ActionToAddPassword
import com.cynolia.authenticator.authent.data.roomdb.getDefaultPasswordDB

class MainNavigator {

    /**
     * Must be assigned before any call here, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainNavController: NavController

    fun navigateToStart() {
        mainNavController.navigate(2131362192, null)
    }

    fun navigateToSearch() {
        mainNavController.navigate(2131362204, null)
    }



    fun navigateTo(destinationId: Int) {
        mainNavController.navigate(destinationId, null)
    }

    fun navigateUp() {
        mainNavController.navigateUp()
    }

    fun navigateToDirections(route: NavDirections) {
        mainNavController.navigate(route.actionId, route.arguments)
    }

    fun popBackStackTo(destinationId: Int) {
        // inclusive is false, so destinationId stays on the stack. Popped entries keep their saved
        // state.
        mainNavController.popBackStack(destinationId, false, true)
    }

    /**
     * Null when there is no current destination.
     */
    fun getCurrentDestinationId(): Int? {
        return mainNavController.currentDestination?.id
    }

    fun navigateWithKey(key: String, defaultTabSelected: Int = 1) {
        val direction = KeyDirections(defaultTabSelected, key, "")
        mainNavController.navigate(2131361864, direction.arguments)
    }

    // Start and home

    // Authenticator
    /** Opens the QR scanner that adds accounts. */
    fun navigateToScanAuthenticator(fragmentManager: FragmentManager) {
        mainNavController.navigate(R.id.addOtpDataFragment, null)
    }

    /** Opens an account in the form that edits it. */
    fun navigateToOtpDetail(fragmentManager: FragmentManager, otpData: OtpAuthDB) {
        navigateToDirections(ActionToAddOtpData(otpData))
    }

    // (The fragment manager the tab passes is not needed: navigation goes through the controller.)

    fun navigateToFolder(fragmentManager: FragmentManager, folder: OtpFolder) {
        navigateToDirections(ActionToFolderDetail(folder.name))
    }

    /** The folder-name dialog, answering to the Authenticator tab. */
    fun navigateToCreateUpdateFolder(fragmentManager: FragmentManager, name: String) {
        navigateToDirections(ActionShowDialogNewFolder("AuthenticatorFragment"))
    }

    /** Asks keep / replace / close about an account that is already stored; the answer comes back under [keyResult]. */
    fun showDuplicateDialog(keyResult: String) {
        mainNavController.navigate(R.id.bottomDuplicateDialog, Bundle().apply { putString("key_result", keyResult) })
    }

    // Password keeper

    /** The add-password form for a new entry in [folderName]. */
    fun navigateToAddPassword(folderName: String) {
        navigateToDirections(ActionToAddPassword(getDefaultPasswordDB(folderName)))
    }

    // PIN and settings

    /**
     * Opens the settings screen. The tabs pass their fragment manager; the screen is reached
     * through the navigation graph all the same.
     */
    fun navigateToSetting(fragmentManager: FragmentManager? = null) {
        mainNavController.navigate(R.id.settingsFragment, null)
    }

    // Browser

    // Wi-Fi
    /** Whether the device is connected to a Wi-Fi network (the Wi-Fi check needs one). */
    fun isConnected(): Boolean {
        val connectivity = mainNavController.context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    // In-app purchase
}
