/*
 * Drives the PIN lock end to end through AppStart: each test starts the app on stored preferences,
 * taps keypad views as a user would, and checks the navigation destination and the stored
 * preferences. The PIN is stored as a JSON string, so 1234 is saved with its quotes. Each PIN
 * screen has its own binding type, so each keypad is reached through its own list of views.
 * Biometric tests first make the shadow BiometricManager report that it can authenticate, then
 * drive the shadow prompt's current session. The @After hook destroys the running activity, so the
 * next test starts fresh.
 */
package com.cynolia.authenticator.authent.pinsettings

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import app.ui.binding.BaseControlPanelBinding
import app.ui.binding.BaseDetailPanelBinding
import app.ui.binding.ChangePinCodeBinding
import app.ui.binding.SwitchRowBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.fragment.biometic.BiometricFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.changepin.ChangePinCodeFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.createpin.CreatePinFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.enterpin.EnterPinCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The PIN lock, run from the launcher activity: set, asked for at start, changed, biometrics. */
@RunWith(RobolectricTestRunner::class)
class PinLockTest {

    /**
     * Runs after every test, so the activity AppStart keeps in its companion is destroyed before
     * the next test builds its own.
     */
    @After
    fun close() = AppStart.close()


    /** The PIN entry keypad: digit d is key d ("actionOne" is 0, the next ones 1 to 9). */
    private fun BaseDetailPanelBinding.key(d: Char) =
        listOf(actionOne, actionTwo, actionThree, actionFour, actionFive, actionSix, actionSeven, actionEight, actionNine, actionTen)[d - '0']

    /**
     * Types a PIN on the start-up PIN screen with one tap per digit. Each tap idles the main
     * looper, so the screen has reacted before the next digit. The cast throws if the current
     * screen is not EnterPinCodeFragment.
     */
    private fun AppStart.enter(pin: String) {
        val keys = (screen() as EnterPinCodeFragment).binding
        pin.forEach { tap(keys.key(it)) }
    }

    /**
     * The tests below call this before building AppStart, so the shadow manager already reports
     * that authentication is possible when the started app checks.
     */
    private fun biometricsEnrolled() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(true)
    }

    @Test
    fun startAsksForThePinBeforeHome() {
        val app = AppStart("pin_code" to "\"1234\"")
        assertEquals("enterPinCodeFragment", app.destination())

        // A wrong PIN keeps the PIN screen and clears the typed digits, so the next entry starts
        // from empty.
        app.enter("9999")
        assertEquals("enterPinCodeFragment", app.destination())
        assertEquals("", (app.screen() as EnterPinCodeFragment).viewModel.pinCode.value)

        app.enter("1234")
        assertEquals("homeFragment", app.destination())
    }

    @Test
    fun createPinAsksTwiceAndSavesIt() {
        val app = AppStart()
        // Navigates straight to the create screen from home. idle() lets the transaction finish
        // before screen() reads the primary navigation fragment.
        app.host.navController.navigate(R.id.createPinFragment); app.idle()
        val create = app.screen() as CreatePinFragment
        val keys = create.binding as BaseControlPanelBinding
        // The 1 key, then the 2 to 9 keys.
        fun type(pin: String) = pin.forEach { d -> app.tap(if (d == '1') keys.badgeView else listOf(keys.valueView1, keys.valueView2, keys.valueView3)[d - '2']) }

        // A first entry, then a differing confirmation. For example, type("1233") taps badgeView
        // for 1, valueView1 for 2, then valueView2 twice for the two 3s.
        type("1234")
        type("1233")
        // getString falls back to an empty string here, so an empty result means that no PIN was
        // saved.
        assertEquals("", app.preferences().getString("pin_code", ""))
        assertTrue("a mismatch starts over", !create.awaitingConfirm)

        // Two matching entries save the PIN as a JSON string and move on to the biometric offer.
        type("1234")
        type("1234")
        assertEquals("\"1234\"", app.preferences().getString("pin_code", ""))
        assertEquals("biometricFragment", app.destination())
    }

    @Test
    fun changedPinIsAskedForAtTheNextStart() {
        val app = AppStart("pin_code" to "\"1234\"")
        // Unlocks first, so the navigation to the change screen starts from home.
        app.enter("1234")
        app.host.navController.navigate(R.id.pinCodeSettingFragment); app.idle()
        val keys = (app.screen() as ChangePinCodeFragment).binding as ChangePinCodeBinding
        // Digit d is digits[d - '0'], with keyZero at index 0, unlike the start-up keypad, where
        // actionOne stands for 0.
        val digits = listOf(keys.keyZero, keys.keyOne, keys.keyTwo, keys.keyThree, keys.keyFour, keys.keyFive, keys.keySix, keys.keySeven, keys.keyEight, keys.keyNine)
        "1234" .forEach { app.tap(digits[it - '0']) }
        "5678".forEach { app.tap(digits[it - '0']) }
        "5678".forEach { app.tap(digits[it - '0']) }
        // The three four-digit runs are the old PIN, the new PIN and the new PIN again; after them
        // the new PIN is stored.
        assertEquals("\"5678\"", app.preferences().getString("pin_code", ""))

        // restart destroys the activity and starts it again on the same preferences, so the stored
        // PIN is asked for and the old one no longer unlocks.
        app.restart()
        app.enter("1234")
        assertEquals("enterPinCodeFragment", app.destination())
        app.enter("5678")
        assertEquals("homeFragment", app.destination())
    }

    @Test
    fun biometricUnlockOnThePinScreen() {
        biometricsEnrolled()
        // enable_biometric is stored as the JSON text true, alongside the PIN.
        val app = AppStart("pin_code" to "\"1234\"", "enable_biometric" to "true")
        assertEquals(true, (app.screen() as EnterPinCodeFragment).binding.isBiometricAvailable)
        // A finger not recognised once: the prompt stays up and the next one unlocks.
        ShadowBiometricPrompt.failCurrentSessionOnce(); app.idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); app.idle()
        assertEquals("homeFragment", app.destination())

        // A second start in the same process: its splash goes on once, to the PIN screen and its prompt
        app.restart()
        assertEquals("enterPinCodeFragment", app.destination())
        // Nothing lies under the PIN screen on the back stack, so cancelling the prompt below
        // leaves no current destination at all.
        assertNull(app.host.navController.previousBackStackEntry)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled"); app.idle()
        assertNull("cancelling leaves the PIN screen", app.destination())
    }

    @Test
    fun biometricUnlockIsTurnedOnAfterThePrompt() {
        biometricsEnrolled()
        val app = AppStart("pin_code" to "\"1234\"")
        app.enter("1234")
        // Opens the biometric screen after unlocking. Tapping the switch starts the prompt, and
        // the switch is checked once the prompt succeeds.
        app.host.navController.navigate(R.id.biometricFragment); app.idle()
        val views = (app.screen() as BiometricFragment).binding as SwitchRowBinding
        app.tap(views.switchButton)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); app.idle()
        assertTrue(views.switchButton.isChecked)
        // After the confirm button is tapped, the flag is read back from the preferences.
        app.tap(views.buttonBgr)
        assertEquals("true", app.preferences().getString("enable_biometric", ""))
    }
}
