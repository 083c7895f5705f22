package timer

import androidx.activity.OnBackPressedCallback
import base.BaseBindingFragment

/** A screen's back-button callback: a press goes up from the screen, as its navigateUp says. */
class TimerChangePayload(private val fragment: BaseBindingFragment<*, *>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.navigateUp()
    }
}
