package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.iap.event.AppComponentImpl
import app.iap.presenter.MainNavigator
import app.otp.list.OtpViewHolder
import com.cynolia.authenticator.authent.AuthenticatorApp
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.AuthType
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Test helper: the app started from its launcher activity past the onboarding, on accounts the
 * test stores, with the Authenticator tab on screen; and the taps and reads the tests use.
 */
class AuthenticatorScreen {
    val app get() = RuntimeEnvironment.getApplication() as AuthenticatorApp
    val component get() = app.generatedComponent() as AppComponentImpl
    val db get() = component.provider8.get() as AuthenticatorDataBase
    val preferences get() = component.preferencesCenterProvider.get() as PreferencesCenter
    val navigator get() = component.mainNavigatorProvider.get() as MainNavigator
    lateinit var controller: ActivityController<MainActivity>

    fun account(issuer: String, secret: String = "JBSWY3DPEHPK3PXP", folder: String = "home", type: AuthType = AuthType.TOTP,
                algorithm: Algorithm = Algorithm.SHA1, digits: Int = 6, period: Int = 30, counter: Int? = null) = OtpAuthDB(
        link = "otpauth://${type.name.lowercase()}/$issuer:alice?secret=$secret", folder = folder, username = "alice",
        domain = issuer, icon = "default_icon.png", issuer = issuer, authType = type, secret = secret, digits = digits,
        period = period, algorithm = algorithm, calculateModule = type != AuthType.STEAM, hotpCounter = counter,
        source = SourceLink.MANUAL,
    )

    fun store(vararg accounts: OtpAuthDB) = runBlocking { accounts.forEach { db.getOtpAuthDAO().insertOtpAuth(it) } }

    fun stored(): List<OtpAuthDB> = runBlocking { db.getOtpAuthDAO().getAllOtpAuth().first() }

    /** Starts the app as a user would, past the onboarding; the tab's list is shown. */
    fun start(): AuthenticatorScreen {
        com.cynolia.authenticator.authent.AppStart.resetProcess()
        preferences.put(PreferencesCenter.Companion.BooleanPref.FIRST_OPEN, false)
        controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().supportFragmentManager.executePendingTransactions()
        controller.start().resume().visible()
        waitFor { fragmentOrNull() != null && fragment().homeDataAdapter.itemCount > 0 || false }
        // Past the clicks' debounce interval since the (test) clock started.
        idle(1000)
        return this
    }

    /** Ends the app's activity, so no test leaves it observing the app's shared state. */
    fun close() {
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
        com.simple.ezinapp.BillingCenter.purchasedState.value = false
    }

    fun fragmentOrNull(): AuthenticatorFragment? = visibleFragments().filterIsInstance<AuthenticatorFragment>().firstOrNull()

    fun fragment(): AuthenticatorFragment = fragmentOrNull()!!

    fun visibleFragments(): List<Fragment> {
        val host = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull() ?: return emptyList()
        return host.childFragmentManager.fragments + host.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
    }

    fun binding() = fragment().getBinding()

    /** Idles the main looper (real time passing too, for the database's threads) until [done]. */
    fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    fun idle(millis: Long = 600) = waitFor(millis / 1000 + 1) { false }

    /** Draws the screen a few times, as a device does each frame: MotionLayout moves its transitions on as it draws. */
    fun frames() = repeat(4) {
        val root = controller.get().window.decorView
        root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
        Thread.sleep(120)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The account rows on screen: issuer (name) to the code shown and its countdown. */
    fun codes(): Map<String, Pair<String, String>> {
        val rv = binding().rvHomeData
        return (0 until rv.childCount).mapNotNull { rv.getChildViewHolder(rv.getChildAt(it)) as? OtpViewHolder }
            .associate { it.binding.subtitleText.text.toString() to (it.binding.titleText.text.toString() to it.binding.footerText.text.toString()) }
    }

    /** The texts on screen, row by row. */
    fun rows(): List<String> {
        val rv = binding().rvHomeData
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" | ") }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** RFC 4226 / 6238 codes worked out here, apart from the app's code, to check what it shows. */
object RfcCodes {
    private fun truncated(secret: String, algorithm: Algorithm, counter: Long): Int {
        val mac = javax.crypto.Mac.getInstance("Hmac" + algorithm.name)
        mac.init(javax.crypto.spec.SecretKeySpec(org.apache.commons.codec.binary.Base32().decode(secret), "RAW"))
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(counter).array())
        val offset = hash.last().toInt() and 0xf
        return ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
    }

    fun code(secret: String, algorithm: Algorithm, digits: Int, counter: Long): String {
        var power = 1L
        repeat(digits) { power *= 10 }
        return (truncated(secret, algorithm, counter) % power).toString().padStart(digits, '0')
    }

    fun steam(secret: String, counter: Long): String {
        var value = truncated(secret, Algorithm.SHA1, counter)
        val alphabet = "23456789BCDFGHJKMNPQRTVWXY"
        return buildString { repeat(5) { append(alphabet[value % alphabet.length]); value /= alphabet.length } }
    }

    /** The code an account shows at [millis] (the counter for HOTP), split as the row shows it. */
    fun shown(account: OtpAuthDB, millis: Long): String {
        val counter = if (account.authType == AuthType.HOTP) (account.hotpCounter ?: 1).toLong() else millis / 1000 / account.period
        val code = if (account.authType == AuthType.STEAM) steam(account.secret, counter) else code(account.secret, account.algorithm, account.digits, counter)
        return code.substring(0, code.length / 2) + " " + code.substring(code.length / 2)
    }
}
