/*
 * Tests the settings screen reached from home: its PIN and biometric switches, the language and
 * appearance choices and whether they survive a restart, the buttons that open other pages, the
 * support email and the premium banner. openSettings navigates to settingsFragment and returns the
 * screen's data binding. tapGroup presses a Group-based button through its first referenced view.
 * Tests that depend on premium or biometrics set BillingCenter.purchasedState or the shadow system
 * services before acting, so the app reads these values when it starts or on the tap.
 */
package com.cynolia.authenticator.authent.pinsettings

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.biometrics.BiometricManager
import android.os.LocaleList
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseControlPanelBinding
import app.ui.binding.FlowScreenBinding
import app.ui.binding.FragmentHomeBinding
import app.ui.binding.MotionSearchBinding
import app.ui.binding.RecyclerBinding
import app.ui.binding.RecyclerLayoutBinding
import app.ui.binding.SwitchGroupsBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.ivSetting
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.ivSetting as passwordTabButton
import com.simple.ezinapp.BillingCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * The settings screen, run from the launcher activity. It comes into the build with the shared
 * callbacks (CallbackRunner, UiStateCallback); until then these tests are skipped.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @After
    fun close() = AppStart.close()

    /**
     * Navigates and idles, then takes the binding attached to the settings view. The !! throws if
     * that view has no data binding.
     */
    private fun AppStart.openSettings(): SwitchGroupsBinding {
        host.navController.navigate(R.id.settingsFragment); idle()
        return DataBindingUtil.getBinding(screen().requireView())!!
    }

    /**
     * A settings button is a group of views; tapping its label taps the button. The user scrolls
     * to it first: it shows on the screen with its word.
     */
    private fun AppStart.tapGroup(group: androidx.constraintlayout.widget.Group) {
        // A ConstraintLayout Group draws nothing of its own, so the tap goes to the first view it
        // references, which is taken to be a TextView.
        val label = screen().requireView().findViewById<android.widget.TextView>(group.referencedIds.first())!!
        // The true flag asks any scrolling parent to move the label into view at once, with no
        // animation.
        label.requestRectangleOnScreen(android.graphics.Rect(0, 0, label.width, label.height), true)
        assertTrue(label.getGlobalVisibleRect(android.graphics.Rect()) && label.text.isNotBlank())
        tap(label)
    }

    /** The settings buttons of the tabs that have one (Authenticator, Password) open Settings. */
    @Test
    fun tabSettingsButtonsFromHome() {
        val app = AppStart()
        // Finds the home screen's child fragment of the given class and returns its view. single
        // fails unless exactly one such fragment exists.
        fun tab(type: Class<*>) = app.screen().childFragmentManager.fragments.single { type.isInstance(it) }.requireView()
        app.tap(DataBindingUtil.getBinding<MotionSearchBinding>(tab(AuthenticatorFragment::class.java))!!.ivSetting)
        assertEquals("settingsFragment", app.destination())

        // Back to home. The Password tab is brought up through flowPassword before its own
        // settings button is looked up.
        app.host.navController.navigateUp(); app.idle()
        app.tap(DataBindingUtil.getBinding<FlowScreenBinding>(app.screen().requireView())!!.flowPassword)
        app.tap(DataBindingUtil.getBinding<FragmentHomeBinding>(tab(PasswordFragment::class.java))!!.passwordTabButton)
        assertEquals("settingsFragment", app.destination())
    }

    @Test
    fun pinIsSetUpFromSettingsAndTurnedOff() {
        // Marks the purchase as done before the app starts, so the PIN button opens PIN creation.
        BillingCenter.purchasedState.value = true
        val app = AppStart()
        val settings = app.openSettings()
        assertFalse(settings.switchPin.isChecked)

        app.tap(settings.buttonPin)
        assertEquals("createPinFragment", app.destination())
        val keys = app.screen().let { DataBindingUtil.getBinding<BaseControlPanelBinding>(it.requireView())!! }
        // Eight taps on the 1 key: four for the PIN and four to confirm it, which saves 1111.
        repeat(8) { app.tap(keys.badgeView) }
        assertEquals("\"1111\"", app.preferences().getString("pin_code", ""))
        assertEquals("biometricFragment", app.destination())

        // When setup began in settings, leaving the biometric offer through its button returns to
        // settings rather than home.
        app.tap(DataBindingUtil.getBinding<app.ui.binding.SwitchRowBinding>(app.screen().requireView())!!.buttonBgr)
        assertEquals("settingsFragment", app.destination())
        // Returning builds a new settings view, so its binding is read again.
        val again = DataBindingUtil.getBinding<SwitchGroupsBinding>(app.screen().requireView())!!
        assertTrue(again.switchPin.isChecked)

        app.tapGroup(again.buttonChangePin)
        assertEquals("pinCodeSettingFragment", app.destination())
        app.host.navController.navigateUp(); app.idle()

        // With the PIN on, the same button turns it off and stores an empty JSON string.
        app.tap(again.buttonPin)
        assertEquals("\"\"", app.preferences().getString("pin_code", ""))
        assertFalse(again.switchPin.isChecked)
    }

    @Test
    fun pinNeedsPremiumWhileUnpaid() {
        // While unpaid, the PIN button must not reach PIN creation.
        BillingCenter.purchasedState.value = false
        val app = AppStart()
        app.tap(app.openSettings().buttonPin)
        assertTrue(app.destination() != "createPinFragment")
    }

    @Test
    fun biometricUnlockIsTurnedOnAndOffInSettings() {
        // Biometrics are reported as available, but the fingerprint feature is not yet set.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val app = AppStart()
        var settings = app.openSettings()
        app.tap(settings.switchButtonBiometric)
        // No fingerprint sensor reported: the enrolment settings open and nothing is turned on.
        assertEquals("android.settings.BIOMETRIC_ENROLL", shadowOf(app.app).nextStartedActivity.action)
        assertFalse(settings.switchBiometric.isChecked)

        // Once the package manager reports a fingerprint sensor, the tap starts the prompt. Its
        // success checks the switch and stores true.
        shadowOf(app.app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        app.tap(settings.switchButtonBiometric)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); app.idle()
        assertTrue(settings.switchBiometric.isChecked)
        assertEquals("true", app.preferences().getString("enable_biometric", ""))

        // Turning biometrics off needs no prompt and stores false.
        app.tap(settings.switchButtonBiometric)
        assertFalse(settings.switchBiometric.isChecked)
        assertEquals("false", app.preferences().getString("enable_biometric", ""))
    }

    @Test
    fun languageChoiceIsAppliedAndKept() {
        val app = AppStart()
        app.tapGroup(app.openSettings().buttonLanguage)
        assertEquals("languageFragment", app.destination())
        var views = DataBindingUtil.getBinding<RecyclerLayoutBinding>(app.screen().requireView())!!
        app.tap(views.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView) // "es"
        app.tap(views.tvDone)
        // The choice is applied as AppCompat's application locales, read back as a language tag.
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        app.restart()
        app.host.navController.navigate(R.id.languageFragment); app.idle()
        views = DataBindingUtil.getBinding(app.screen().requireView())!!
        // After the restart the system LocaleManager still reports es, so the choice outlives the
        // activity.
        assertEquals("es", app.app.getSystemService(android.app.LocaleManager::class.java)!!.applicationLocales.toLanguageTags())

        // A locale with a region, as the system's per-app language setting gives, still lists the languages.
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.forLanguageTags("pt-BR"))
        app.restart()
        app.host.navController.navigate(R.id.languageFragment); app.idle()
        views = DataBindingUtil.getBinding(app.screen().requireView())!!
        // Six languages are listed even when the locale carries a region.
        assertEquals(6, views.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun appearanceIsSavedAndApplied() {
        val app = AppStart()
        app.tapGroup(app.openSettings().buttonAppearance)
        assertEquals("appearanceFragment", app.destination())
        val list = DataBindingUtil.getBinding<RecyclerBinding>(app.screen().requireView())!!.recyclerList
        // Position 1 of the appearance list picks dark, stored as the JSON string DARK.
        app.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("\"DARK\"", app.preferences().getString("current_display_mode", ""))
        // Night mode is read from the activity's configuration, which is the one the UI is drawn
        // with.
        fun dark() = (app.controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        assertTrue(dark())

        app.restart()
        assertTrue("the next start stays dark", dark())
        val settings = app.openSettings()
        assertEquals(app.app.getString(R.string.appearance_dark), settings.tvAppearanceMode.text.toString())
        // Expects the settings root to have a plain colour background. A luminance below 0.1
        // counts as dark.
        val background = (settings.root.background as android.graphics.drawable.ColorDrawable).color
        assertTrue("the screen draws dark", android.graphics.Color.luminance(background) < 0.1f)
    }

    @Test
    fun buttonsOpenTheirPages() {
        val app = AppStart()
        // Each pair maps a settings button to the destination it must open. The term and policy
        // buttons both open termOrPolicyFragment.
        val pages = listOf<Pair<(SwitchGroupsBinding) -> androidx.constraintlayout.widget.Group, String>>(
            { b: SwitchGroupsBinding -> b.buttonTutorial } to "tutorialFragment",
            { b: SwitchGroupsBinding -> b.buttonTerm } to "termOrPolicyFragment",
            { b: SwitchGroupsBinding -> b.buttonPolicy } to "termOrPolicyFragment",
            { b: SwitchGroupsBinding -> b.buttonRate } to "ratingDialog",
        )
        for ((button, page) in pages) {
            val settings = app.openSettings()
            app.tapGroup(button(settings))
            assertEquals(page, app.destination())
            // The pop is inclusive and removes settings too, so each pass opens settings from home
            // again.
            app.host.navController.popBackStack(R.id.settingsFragment, true); app.idle()
        }
    }

    @Test
    fun contactSupportWritesAnEmail() {
        val app = AppStart()
        val settings = app.openSettings()
        assertEquals("Version 1.1(11)", settings.tvVersion.text.toString())
        app.tapGroup(settings.buttonContact)
        // The contact button starts a chooser; the email intent is carried in its EXTRA_INTENT.
        val chooser = shadowOf(app.app).nextStartedActivity
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(listOf("support@app.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(app.app.getString(R.string.menu_contact_subject), email.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body ends with a line giving the app version.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("App version: 1.1"))
    }

    @Test
    fun premiumBannerOpensThePaywallWhileUnpaid() {
        BillingCenter.purchasedState.value = false
        val app = AppStart()
        val settings = app.openSettings()
        assertEquals(View.VISIBLE, settings.groupSettingBanner.visibility)
        app.tap(settings.settingBannerBg)
        // The purchase flow shows its paywall and waits on this screen for the paywall's result.
        val waiting = app.host.navController.getBackStackEntry(R.id.settingsFragment).savedStateHandle
        // The pending result is read from the saved state of the settings back stack entry, under
        // the key flow_result_result.
        assertEquals(com.cynolia.authenticator.authent.service.iap.IAPFlowCenter.Result.WAITING, waiting["flow_result_result"])

        // A completed purchase hides the banner on the same view, without reopening settings.
        BillingCenter.purchasedState.value = true; app.idle()
        assertEquals(View.GONE, settings.groupSettingBanner.visibility)
    }
}
