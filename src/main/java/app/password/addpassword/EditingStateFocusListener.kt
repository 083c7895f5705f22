/*
 * Records in the view model which input the user is working on, switching editState when the
 * attached view gains focus.
 */
package app.password.addpassword

import android.view.View
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordViewModel

class EditingStateFocusListener(
    val fragment: AddPasswordFragment,
    val editingState: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The editingState value picks the state: 0 DOMAIN, 1 ACCOUNT, 2 PASSWORD, any other
        // number NOTE. Losing focus leaves editState unchanged, so it keeps the last focused field
        // until another one gains focus.
        when (editingState) {
            0 -> {
                if (hasFocus) {
                    fragment.viewModel.editState.value = AddPasswordViewModel.EditingState.DOMAIN
                }
            }

            1 -> {
                if (hasFocus) {
                    fragment.viewModel.editState.value = AddPasswordViewModel.EditingState.ACCOUNT
                }
            }

            2 -> {
                if (hasFocus) {
                    fragment.viewModel.editState.value = AddPasswordViewModel.EditingState.PASSWORD
                }
            }

            else -> {
                if (hasFocus) {
                    fragment.viewModel.editState.value = AddPasswordViewModel.EditingState.NOTE
                }
            }
        }
    }
}
