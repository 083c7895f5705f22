/*
 * Packs one of several no-argument actions into a function object, so it can go where a `() ->
 * Any?` is expected, as the `lazy` initializers of the base fragments do. The index chosen at
 * construction selects the action, and invoke casts target to the type that action needs before
 * calling it. Indices 0 to 3 yield a NavController, and the others yield the call's own result or
 * Unit.
 */
package base

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import com.cynolia.authenticator.authent.ui.screen.dialog.ratedialog.DialogRate
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.biometic.BiometricFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.appear.AppearanceFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.policy.FragmentTermOrPolicy
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial.AnswerFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial.TutorialFragment
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.Iap05IntroFragment
import app.ui.binding.BrowserInfoBaseBinding as EventsBinding
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Index and target must agree, because a target of the wrong type makes the cast in invoke throw
 * ClassCastException.
 */
class ActionCallback(val index: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        // Any index outside 0 to 13, negatives included, reaches the else branch and needs an
        // Iap05IntroFragment target.
        return when (index) {
            0 -> (target as BaseBottomSheetFragment<*, *>).findNavController()
            1 -> (target as BaseDialogFragment<*, *>).findNavController()
            2 -> (target as BaseBindingFragment<*, *>).findNavController()
            3 -> {
                // Finds the NavHostFragment by its container id; the cast throws if that id holds
                // another fragment or none at all.
                val navHostFragment = ((target as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                navHostFragment.navController
            }
            4 -> (target as DialogRate).dismiss()
            5 -> (target as ChooseIconFragment).navigateUp()
            6 -> {
                (target as BiometricFragment).saveSettings()
                // Gives the branch a Unit result whatever saveSettings returns.
                Unit
            }
            7 -> PreferencesCenter.lookupPreferences(target as PreferencesCenter)
            8 -> {
                (target as EventsBinding).actionView.performClick()
                Unit
            }
            9 -> (target as SerialDescriptor).hashCode()
            10 -> (target as AppearanceFragment).navigateUp()
            11 -> (target as FragmentTermOrPolicy).dismiss()
            12 -> (target as AnswerFragment).navigateUp()
            13 -> (target as TutorialFragment).navigateUp()
            else -> {
                (target as Iap05IntroFragment).handleClose()
                Unit
            }
        }
    }
}
