/*
 * Drives the launched app through AppStart. Each test starts MainActivity at home and works its
 * views through their data-binding objects. It then checks the nav controller's destination, the
 * started intents, the preferences and the ad-revenue log count. The update prompt's remote value
 * is set before AppStart.home. The @After step ends the app, resets the prompt flags and restores
 * the config defaults, so each test starts from the same state.
 */
package com.cynolia.authenticator.authent

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.ButtonsFormBinding
import app.ui.binding.IconTextBinding2
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.AdConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.PromptFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.DataRepository

/**
 * Home: its tabs, the update prompt the remote config asks for (its button opens the store) and
 * the rate dialog (the star choice decides between saving the pick and the store).
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @After
    fun finish() {
        // The prompt flags are process-wide objects that outlive the test's app, so they are reset
        // here by hand.
        AppStart.finish()
        PromptFlags.updatePromptShown = false
        PromptFlags.ratingPromptShown = false
        updateConfig(null)
    }

    /** The remote value of the update prompt; null puts the app's defaults back. */
    private fun updateConfig(json: String?) {
        // The app's own defaults are set first, as at the start (in the background)
        AppStart.component.dataRepositoryProvider.get()
        val key = AdConfig.CONFIG_DIALOG_PUSH_UPDATE.key
        // Looping until the key is non-empty waits for the app's own defaults; idle and a short
        // sleep give Firebase's background threads time to write them.
        while (FirebaseRemoteConfig.getInstance().getString(key).isEmpty()) AppStart.idle().also { Thread.sleep(10) }
        // null gives the plain defaults; otherwise it gives the defaults with this one key
        // replaced.
        val values = if (json == null) DataRepository.DEFAULTS else DataRepository.DEFAULTS + (key to json)
        // Firebase's state lives on in the JVM, so the wait above may not see the app's own write land;
        // the two land in any order on Firebase's background threads: set until it reads back
        do {
            // If the app's own write lands after this one, it overwrites the test value, and the
            // loop sets it again until the key reads back as wanted.
            val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
            while (!set.isComplete) AppStart.idle()
            Thread.sleep(50)
        } while (FirebaseRemoteConfig.getInstance().getString(key) != values[key])
    }

    private fun shown(): Fragment {
        // The nav host's last child fragment is the top destination, including a dialog shown over
        // home.
        val host = AppStart.lastStarted().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.last()
    }

    private fun destination(): Int? = AppStart.navController(AppStart.lastStarted()).currentDestination?.id

    /**
     * The store URI expected for this app's package.
     */
    private val store get() = "market://details?id=" + AppStart.app.packageName

    @Test
    fun tabsSwitchThroughTheAdFunnelAndHideOncePurchased() {
        AppStart.home()
        // One second of idle runs the delayed main-thread work of the start.
        AppStart.idle(1)
        val home = shown() as com.cynolia.authenticator.authent.ui.screen.fragment.home.HomeFragment
        val bar = home.binding as app.ui.binding.FlowScreenBinding
        val before = AppStart.adRevenueLogs()
        // The tabs are paired with their pager pages (1, 2, 3, then back to 0); each click is
        // followed by a second of idle before the page and the selected state are checked.
        for ((tab, page) in listOf(bar.flowPassword to 1, bar.flowBrowser to 2, bar.flowMore to 3, bar.flowAuthenticator to 0)) {
            tab.performClick()
            AppStart.idle(1)
            assertEquals(page, bar.viewPager.currentItem)
            assertTrue(tab.isSelected)
        }
        // The funnel's interstitial on every third tab click
        assertEquals(before + 1, AppStart.adRevenueLogs())

        // Once the purchase is set, the more tab turns INVISIBLE, which hides it while it keeps
        // its place in the layout.
        com.simple.ezinapp.BillingCenter.setPurchased(true)
        AppStart.idle()
        assertEquals(View.INVISIBLE, bar.flowMore.visibility)
    }

    @Test
    fun updatePromptOpensTheStoreAndCloses() {
        // An enabled, optional update to 1.2 shows the prompt; its button starts an ACTION_VIEW of
        // the store URI, and the dialog then closes back to home.
        updateConfig("""{"status":true,"version_code_update_required":"1.2","required":false}""")
        AppStart.home()
        AppStart.idle(1)
        assertEquals(R.id.dialogPushUpdate, destination())
        val prompt = DataBindingUtil.getBinding<IconTextBinding2>(shown().requireView())!!
        prompt.buttonUpdate.performClick()
        // nextStartedActivity takes the next recorded intent from the shadow application, so each
        // intent is read only once.
        val opened = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(store, opened.dataString)
        AppStart.idle()
        assertEquals(R.id.homeFragment, destination())
    }

    @Test
    fun updatePromptOnlyForAnEnabledNewerVersionAndAForcedOneStays() {
        // The three values are a disabled prompt, a version the test expects not to count as
        // newer, and text that is not JSON; each leaves home in place, and finish between them
        // makes each start fresh.
        for (json in listOf(
            """{"status":false,"version_code_update_required":"1.2"}""",
            """{"status":true,"version_code_update_required":"1.0.9"}""",
            "not json",
        )) {
            updateConfig(json)
            AppStart.home()
            assertEquals(json, R.id.homeFragment, destination())
            AppStart.finish()
        }

        // A required update hides the close image, and its button opens the store while the dialog
        // stays as the destination.
        updateConfig("""{"status":true,"version_code_update_required":"2.0","required":true}""")
        AppStart.home()
        AppStart.idle(1)
        val prompt = DataBindingUtil.getBinding<IconTextBinding2>(shown().requireView())!!
        assertEquals(View.GONE, prompt.imgClose.visibility)
        prompt.buttonUpdate.performClick()
        AppStart.idle()
        assertEquals(store, shadowOf(AppStart.app).nextStartedActivity.dataString)
        assertEquals(R.id.dialogPushUpdate, destination())
    }

    /** Home asked for the rate dialog as the code does (its fragment result); the dialog shows. */
    private fun openRate(): ButtonsFormBinding {
        // The request is the fragment result "shouldShowRatingApp" with an empty bundle, set on
        // the activity's fragment manager.
        AppStart.lastStarted().get().supportFragmentManager.setFragmentResult("shouldShowRatingApp", Bundle())
        AppStart.idle(1)
        assertEquals(R.id.ratingDialog, destination())
        return DataBindingUtil.getBinding<ButtonsFormBinding>(shown().requireView())!!
    }

    @Test
    fun rateDialogFromHomeSavesALowPickAndIsNotOfferedAgain() {
        val activity = AppStart.home().get()
        val rate = openRate()
        // Tapping the second star selects it and every star below it, but not the third.
        rate.star2.performClick()
        AppStart.idle()
        assertEquals(listOf(true, true, false), listOf(rate.star1, rate.star2, rate.star3).map { it.isSelected })
        // Confirming a low pick saves USER_RATED_APP, starts no activity and returns to home.
        rate.buttonRight.performClick()
        AppStart.idle()
        val preferences = AppStart.component.preferencesCenterProvider.get() as PreferencesCenter
        assertTrue(preferences.get(PreferencesCenter.Companion.BooleanPref.USER_RATED_APP))
        assertNull(shadowOf(AppStart.app).nextStartedActivity)
        assertEquals(R.id.homeFragment, destination())

        // A second request after a rating leaves home in place, so the dialog is not offered
        // again.
        activity.supportFragmentManager.setFragmentResult("shouldShowRatingApp", Bundle())
        AppStart.idle()
        assertEquals(R.id.homeFragment, destination())
    }

    @Test
    fun rateDialogsTopPickOpensTheStoreWithoutSaving() {
        AppStart.home()
        // No star is tapped, so the right button acts on the dialog's initial pick; it opens the
        // store and leaves USER_RATED_APP false.
        openRate().buttonRight.performClick()
        AppStart.idle()
        assertEquals(store, shadowOf(AppStart.app).nextStartedActivity.dataString)
        val preferences = AppStart.component.preferencesCenterProvider.get() as PreferencesCenter
        assertFalse(preferences.get(PreferencesCenter.Companion.BooleanPref.USER_RATED_APP))
    }
}
