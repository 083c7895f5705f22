package icon

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.FragmentChooseIconBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment

/** A touch on the icon search field starts a search: its cancel action shows. The touch goes on to the field. */
class IconTouchListener(val fragment: ChooseIconFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            (fragment.requireBinding() as FragmentChooseIconBinding).tvCancel.isVisible = true
        }
        return false
    }
}
