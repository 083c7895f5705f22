package addpassword

import android.text.Editable
import android.text.TextWatcher
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment

/**
 * Checks a required field of the password form as it is typed: kind 0 the user name (an empty one
 * shows its error text), any other kind the password (an empty one marks its error).
 */
class PasswordTextWatcher(private val fragment: AddPasswordFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> {
                viewModel.accountState.value = text
                viewModel.usernameError.value =
                    if (text.isEmpty()) fragment.getString(R.string.username_required) else null
            }
            else -> viewModel.passwordError.value = text.isEmpty()
        }
    }
}
