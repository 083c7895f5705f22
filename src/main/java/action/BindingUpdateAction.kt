package action

import android.view.View
import app.ui.binding.FragmentEditBinding

/** Updates a screen's binding by kind: kind 13, the password form hides its ad frame. */
class BindingUpdateAction(private val kind: Int, private val binding: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> (binding as FragmentEditBinding).container.visibility = View.GONE
        }
    }
}
