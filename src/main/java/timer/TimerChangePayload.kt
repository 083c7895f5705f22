package timer

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import base.BaseBindingFragment

/**
 * A screen's back-button callback: a press goes up from the screen, as its navigateUp says; while
 * a dialog destination is shown over the screen, the press closes that dialog.
 */
class TimerChangePayload(private val fragment: BaseBindingFragment<*, *>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val navController = fragment.navController.value as NavController
        if (navController.currentDestination is DialogFragmentNavigator.Destination) {
            navController.popBackStack()
        } else {
            fragment.navigateUp()
        }
    }
}
