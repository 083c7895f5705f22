/*
 * Runs the Wi-Fi features of the More tab through AppStart, which starts the launcher activity and
 * provides the Hilt component, the idle and frame clock and the ad-revenue counts; finish tears it
 * down after each test. connectWifi makes both WifiManager and ConnectivityManager report a
 * connected network with a given SSID and security type. Tests that change the network after the
 * tab is open also send CONNECTIVITY_ACTION. The checks follow scans to their safe or not-safe
 * verdict, the rows written to the Room Wi-Fi log, the paywall in front of the log, and deletion
 * behind a confirm dialog.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomeFragment
import app.ui.binding.FlowScreenBinding
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

/**
 * The Wi-Fi check run from the launcher activity as a user would, with Robolectric's
 * Wi-Fi radio (WifiManager, ConnectivityManager) set by the test. While Home is not in the build
 * the More tab stands in for it as the home destination.
 */
@RunWith(RobolectricTestRunner::class)
class WifiCheckTest {

    @After
    fun finish() = AppStart.finish()

    /** Connects the device to the Wi-Fi network [ssid] whose security type is [securityType] (WifiInfo's numbers). */
    private fun connectWifi(ssid: String, securityType: Int) {
        val wifi = AppStart.app.getSystemService(WifiManager::class.java)!!
        @Suppress("DEPRECATION")
        wifi.setWifiEnabled(true)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        // The security type is set by reflection with the raw number passed in.
        WifiInfo::class.java.getMethod("setCurrentSecurityType", Int::class.javaPrimitiveType).invoke(info, securityType)
        shadowOf(wifi).setConnectionInfo(info)
        val connectivity = AppStart.app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).setTransportInfo(info)
        // The capabilities are attached to the active network with the same WifiInfo as their
        // transport info, so both managers describe one network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Starts the app and opens the More tab. */
    private fun openMoreTab(): NavController {
        val nav = AppStart.navController(AppStart.home())
        // A second of idle time puts the More tap outside the tap guard.
        AppStart.idle(1)
        ((current(nav) as HomeFragment).binding as FlowScreenBinding).flowMore.performClick()
        AppStart.idle(1)
        return nav
    }

    private fun current(nav: NavController): Fragment? =
        AppStart.lastStarted().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    private fun screenTexts(): List<String> = texts(AppStart.lastStarted().get().window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first shown TextView whose text matches exactly; returns null if
     * there is none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun tap(text: String) {
        AppStart.idle(1) // the app's click listener ignores a second tap within 500 ms
        checkNotNull(find(AppStart.lastStarted().get().window.decorView, text)) { "no \"$text\" on ${screenTexts()}" }.performClick()
        AppStart.idle()
    }

    /**
     * Reads the log's flow once and returns the rows it currently holds.
     */
    private fun wifiLog(): List<WifiScanLogDB?> {
        val database = AppStart.component.provider8.get() as AuthenticatorDataBase
        return runBlocking { database.getWifiScanLogDAO().getAllWifiScanLog().first() }
    }

    /** Runs the main thread for [millis] as a device does, a frame drawn every 16 ms. */
    private fun frames(millis: Int = 600) = repeat(millis / 16) { AppStart.frame() }

    /** Waits (running the main thread) until [done] holds or ten seconds have passed. */
    private fun waitFor(done: () -> Boolean) {
        // Like the loop in AddAccountsTest, this returns silently when the ten seconds run out.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            AppStart.idle(1)
            Thread.sleep(20)
        }
    }

    @Test
    fun afterTheRewardedAdTheScanShowsTheNetworkAndThatItIsSafe() {
        connectWifi("Home", 2) // WPA/PSK
        val nav = openMoreTab()
        // Revenue log count before the tap. The scan tap must raise it, which shows that the
        // rewarded ad ran first.
        val adsBefore = AppStart.adRevenueLogs()
        tap("Scan Wi-Fi")
        assertTrue("the rewarded ad ran", AppStart.adRevenueLogs() > adsBefore)
        assertEquals(R.id.scanWifiFragment, nav.currentDestination?.id)
        assertTrue(screenTexts().contains("Home"))
        // Eight seconds of looper time lets the scan reach its verdict.
        AppStart.idle(8)
        assertTrue(screenTexts().toString(), screenTexts().contains("Wi-Fi is safe"))
    }

    @Test
    fun anOpenNetworkIsNotSafe() {
        connectWifi("Cafe", 0) // open
        val nav = openMoreTab()
        tap("Scan Wi-Fi")
        AppStart.idle(8)
        assertEquals(R.id.scanWifiFragment, nav.currentDestination?.id)
        val texts = screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Cafe", "Wi-Fi is not safe", "Scan completed: this Wi-Fi is not secure.")))
    }

    @Test
    fun scanAgainScansOnceMoreAndBackLeaves() {
        connectWifi("Home", 2)
        val nav = openMoreTab()
        tap("Scan Wi-Fi")
        AppStart.idle(8)
        assertTrue(screenTexts().toString(), screenTexts().contains("Wi-Fi is safe"))
        connectWifi("Home", 1) // WEP
        tap("Scan again")
        assertTrue(screenTexts().toString(), screenTexts().contains("Scanning…"))
        AppStart.idle(8)
        assertTrue(screenTexts().toString(), screenTexts().contains("Wi-Fi is not safe"))
        waitFor { wifiLog().size == 2 }
        // Sorted, because the two rows may come back in either order.
        assertEquals(listOf("SAFE", "UNSAFE"), wifiLog().map { it!!.wifiSecurityResult }.sorted())
        tap("Back")
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun theTabShowsTheConnectedNetworkUntilTheConnectionDrops() {
        openMoreTab()
        assertTrue(screenTexts().contains("No Wi-Fi connection"))
        connectWifi("Home", 2)
        AppStart.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppStart.idle(1)
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Wi-Fi connected", "Home")))
        val connectivity = AppStart.app.getSystemService(ConnectivityManager::class.java)!!
        // Drops the connection: no capabilities, and an empty WifiInfo.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        shadowOf(AppStart.app.getSystemService(WifiManager::class.java)!!).setConnectionInfo(ShadowWifiInfo.newInstance())
        AppStart.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppStart.idle(1)
        assertTrue(screenTexts().toString(), screenTexts().contains("No Wi-Fi connection"))
        assertFalse(screenTexts().contains("Home"))
    }

    @Test
    fun withoutWifiTheScanOpensTheWifiSettings() {
        val nav = openMoreTab()
        tap("Scan Wi-Fi")
        // With no Wi-Fi the tap starts the system's Wi-Fi settings, and navigation stays on home.
        val started = shadowOf(AppStart.lastStarted().get()).nextStartedActivity
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started?.action)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun theResultIsSavedToTheLog() {
        connectWifi("Home", 2)
        openMoreTab()
        tap("Scan Wi-Fi")
        AppStart.idle(8)
        waitFor { wifiLog().isNotEmpty() }
        val entry = wifiLog().single()!!
        assertEquals("Home", entry.wifiName)
        assertEquals("SAFE", entry.wifiSecurityResult)
    }

    @Test
    fun unpaidTheLogButtonShowsThePaywallNotTheLog() {
        connectWifi("Home", 2)
        val nav = openMoreTab()
        tap("View scan log")
        assertTrue(nav.currentDestination?.id != R.id.wifiLogFragment)
        // The last child fragment of the first fragment is taken as the dialog on top and matched
        // by its simple name.
        val top = AppStart.lastStarted().get().supportFragmentManager.fragments.first().childFragmentManager.fragments.last()
        assertEquals("BottomDialogIAP05", top.javaClass.simpleName)
    }

    /** Paid (test only), the More tab's log button opens the log, on a connected Wi-Fi. */
    private fun openLogPaid(): NavController {
        connectWifi("Home", 2)
        val nav = openMoreTab()
        // The purchased state is switched on after the tab is open and before the log tap.
        com.simple.ezinapp.BillingCenter.purchasedState.value = true
        tap("View scan log")
        assertEquals(R.id.wifiLogFragment, nav.currentDestination?.id)
        return nav
    }

    @Test
    fun premiumTheLogRescansTheNetwork() {
        val nav = openLogPaid()
        tap("Scan again")
        assertEquals(R.id.scanWifiFragment, nav.currentDestination?.id)
        AppStart.idle(8)
        assertTrue(screenTexts().toString(), screenTexts().contains("Wi-Fi is safe"))
    }

    /** Answers the confirm dialog on top with its [button]. */
    private fun answer(button: String) {
        AppStart.idle(1)
        val dialog = AppStart.lastStarted().get().supportFragmentManager.fragments.first().childFragmentManager.fragments.last()
        assertEquals("BottomConfirmDialog", dialog.javaClass.simpleName)
        checkNotNull(find(dialog.requireView(), button)) { texts(dialog.requireView()).toString() }.performClick()
        AppStart.idle(1)
    }

    @Test
    fun premiumTheLogDeletesOneEntryAndSeveralAfterTheConfirmDialog() {
        val database = AppStart.component.provider8.get() as AuthenticatorDataBase
        runBlocking {
            // Each entry's index becomes its scan time in minutes after the epoch, so Office, at
            // two minutes, is the newest.
            listOf("Home", "Cafe", "Office").forEachIndexed { minute, it ->
                database.getWifiScanLogDAO().insertWifiLog(WifiScanLogDB(wifiName = it, wifiSecurityResult = "SAFE", wifiLastScan = java.util.Date(minute * 60_000L)))
            }
        }
        val nav = openLogPaid()
        // Collects every RecyclerView in the tree; exactly one is expected on the log screen.
        fun lists(view: View): List<View> = if (view is ViewGroup) listOf(view).filterIsInstance<androidx.recyclerview.widget.RecyclerView>() + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) } else emptyList()
        val list = lists(current(nav)!!.requireView()).single() as androidx.recyclerview.widget.RecyclerView
        waitFor { list.childCount == 3 }
        // The newest scan comes first.
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains("Office"))
        // Deletes the first row, Office, through its own button; the confirm dialog must still be
        // answered.
        androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.BooleanStateBinding>(list.getChildAt(0))!!.btnDelete.performClick()
        answer("Delete")
        // Room deletes on its own thread
        waitFor { wifiLog().size == 2 && list.childCount == 2 }
        assertEquals(2, wifiLog().size)
        // A single delete must not switch the list into selection mode.
        assertFalse(screenTexts().contains("Select all"))

        tap("Select")
        // The check beside "Select all" selects all as the label does, tapped while the bar still
        // moves; every row and the check show it.
        frames(48)
        val screen = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.BrowserInfoBaseBinding>(current(nav)!!.requireView())!!
        screen.checkSelectAll.performClick()
        // The default 600 ms runs 37 frames, letting the selection state settle.
        frames()
        assertFalse(screenTexts().contains("Scan again"))
        // Views without an adapter position, such as rows still being animated away, are dropped,
        // which leaves the two remaining entries.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) != androidx.recyclerview.widget.RecyclerView.NO_POSITION }
        val marks = rows.map { androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.BooleanStateBinding>(it)!!.badgeIcon }
        // Three checks in one assertion: two rows, every badge shown, activated and laid out, and
        // the select-all icon activated.
        assertEquals(listOf(true, true, true), listOf(marks.size == 2, marks.all { it.isShown && it.isActivated && it.width > 0 }, screen.icon.isActivated))
        tap("Delete")
        answer("Delete")
        waitFor { wifiLog().isEmpty() }
        assertTrue(wifiLog().isEmpty())
    }

    @Test
    fun aScanIsCancelledAfterTheConfirmDialog() {
        connectWifi("Home", 2)
        val nav = openMoreTab()
        tap("Scan Wi-Fi")
        assertEquals(R.id.scanWifiFragment, nav.currentDestination?.id)
        // Cancel asks for confirmation first. Agreeing returns to home, and no log row is written.
        tap("Cancel")
        answer("Agree")
        AppStart.idle(8)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        assertTrue(wifiLog().isEmpty())
    }
}
