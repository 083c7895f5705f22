package pin

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment

/** Makes the centred prompt lines the PIN creation screen's text switcher slides in and out. */
class PinTextFactory(private val fragment: Fragment) : ViewSwitcher.ViewFactory {
    override fun makeView(): View = TextView(fragment.requireContext()).apply {
        gravity = Gravity.CENTER
        textSize = 18f
    }
}
