package com.cynolia.authenticator.authent.ui.screen.fragment.more

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.iap.event.AppComponentImpl
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import config.ConsentFlags
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** The Wi-Fi check (issue 10) run from the launcher activity, with Robolectric's Wi-Fi radio set by the test. */
@RunWith(RobolectricTestRunner::class)
class WifiCheckTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>

    /** Connects the device to the Wi-Fi network [ssid] whose security type is [securityType] (WifiInfo's numbers). */
    private fun connectWifi(ssid: String, securityType: Int) {
        val wifi = app.getSystemService(WifiManager::class.java)!!
        @Suppress("DEPRECATION")
        wifi.setWifiEnabled(true)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        WifiInfo::class.java.getMethod("setCurrentSecurityType", Int::class.javaPrimitiveType).invoke(info, securityType)
        shadowOf(wifi).setConnectionInfo(info)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).setTransportInfo(info)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Starts the app and goes to [destination] (until Home is in the build, straight from the splash). */
    private fun startAt(destination: Int): NavController {
        ConsentFlags.initialized = false // a new process for each test: the activity sets up ads again
        controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(destination)
        controller.start().resume().visible()
        idle()
        return host.navController
    }

    @After
    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun screenTexts(): List<String> = texts(controller.get().window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun wifiLog(): List<WifiScanLogDB?> {
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl
        val database = component.provider8.get() as AuthenticatorDataBase
        return runBlocking { database.getWifiScanLogDAO().getAllWifiScanLog().first() }
    }

    /** Waits (idling the main thread) until [done] holds or the time is up. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle(1)
            Thread.sleep(20)
        }
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickText(text: String) {
        val view = checkNotNull(find(controller.get().window.decorView, text)) { "no \"$text\" on ${screenTexts()}" }
        idle(1) // the app's click listener ignores taps within 500 ms of the clock's start or the last tap
        view.performClick()
        idle()
    }

    @Test
    fun scanShowsTheNetworkAndWhetherItIsSafe() {
        connectWifi("Home", 2) // WPA/PSK
        startAt(R.id.scanWifiFragment)
        assertTrue(screenTexts().contains("Home"))
        idle(8)
        assertTrue(screenTexts().toString(), screenTexts().contains("Wi-Fi is safe"))
    }

    @Test
    fun anOpenNetworkIsNotSafe() {
        connectWifi("Cafe", 0) // open
        startAt(R.id.scanWifiFragment)
        idle(8)
        val texts = screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Cafe", "Wi-Fi is not safe", "Scan completed: this Wi-Fi is not secure.")))
    }

    @Test
    fun theResultIsSavedToTheLog() {
        connectWifi("Home", 2)
        startAt(R.id.scanWifiFragment)
        idle(8)
        waitFor { wifiLog().isNotEmpty() }
        val entry = wifiLog().single()!!
        assertEquals("Home", entry.wifiName)
        assertEquals("SAFE", entry.wifiSecurityResult)
    }
}
