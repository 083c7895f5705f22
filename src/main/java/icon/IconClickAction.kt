/*
 * Being a () -> Unit, an instance goes wherever a click lambda is taken; kind is fixed at
 * construction, and any kind other than 0 or 1 saves the switch, storing isChecked as it is when
 * invoke runs.
 */
package icon

import androidx.core.view.isVisible
import app.ui.binding.FragmentChooseIconBinding
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment
import utils.hideKeyboard

/**
 * The icon screen's actions, by [kind]: 0 clears the search, 1 (cancel) also leaves the search
 * field, 2 saves the auto-detect switch (pref enable_auto_detect_link).
 */
class IconClickAction(
    val fragment: ChooseIconFragment,
    val binding: FragmentChooseIconBinding,
    val kind: Int,
) : () -> Unit {
    /**
     * Argument order reversed and kind fixed at 0, so this builds the clear-only action.
     */
    constructor(binding: FragmentChooseIconBinding, fragment: ChooseIconFragment) : this(fragment, binding, 0)

    override fun invoke() {
        when (kind) {
            0 -> binding.searchInput.setText("")
            1 -> {
                // Cancel also hides tvCancel, which IconTouchListener shows again on the next
                // ACTION_UP in the field.
                binding.searchInput.setText("")
                binding.searchInput.clearFocus()
                binding.tvCancel.isVisible = false
                fragment.hideKeyboard()
            }
            else -> fragment.preferencesCenter.put(
                PreferencesCenter.Companion.BooleanPref.ENABLE_AUTO_DETECT_LINK,
                binding.switchButton.isChecked,
            )
        }
    }
}
