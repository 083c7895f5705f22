/*
 * Handles the two password-field buttons: actionId 0 copies the password text to the clipboard,
 * and any other id toggles whether the password is shown.
 */
package app.password.addpassword

import android.text.InputType
import app.ui.binding.FragmentEditBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment
import utils.AppResourceUtils

class PasswordVisibilityAction(
    val fragment: AddPasswordFragment,
    val binding: FragmentEditBinding,
    val actionId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (actionId) {
            0 -> {
                // Callback id 4 shows the copied popup when the copy utility calls it.
                AppResourceUtils.copyToClipboard(
                    fragment,
                    binding.fourthEditText.text.toString(),
                    AddPasswordCallback(fragment, 4)
                )
            }

            else -> {
                // The pendingDialog flag tracks visibility: true means the text is shown, so this
                // tap masks it. For example, with the flag false a tap shows the text and sets it
                // to true, and the next tap masks it.
                if (fragment.pendingDialog) {
                    binding.fourthEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.sixthIcon.setImageResource(R.drawable.ic_mattermost_unread)
                } else {
                    binding.fourthEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    binding.sixthIcon.setImageResource(R.drawable.ic_password_visibility_off)
                }
                // Puts the cursor at the end of the text after the input type is replaced.
                binding.fourthEditText.setSelection(binding.fourthEditText.text.length)
                fragment.pendingDialog = !fragment.pendingDialog
            }
        }
    }
}
