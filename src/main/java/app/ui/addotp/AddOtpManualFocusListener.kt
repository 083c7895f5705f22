/*
 * Turns a focus gain on a manual-entry field into the view model's edit state. The kind set at
 * construction picks the state: 0 account, 1 key, 2 backup code, 3 note, and any other value link.
 */
package app.ui.addotp

import android.view.View
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpManualFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.EditState

class AddOtpManualFocusListener(
  val fragment: AddOtpManualFragment,
  val kind: Int,
) : View.OnFocusChangeListener {
  public override fun onFocusChange(view: View?, gainFocus: Boolean) {
    when (kind) {
      0 -> {
        // Losing focus writes nothing, so the state stays as it was.
        if (gainFocus) {
          fragment.viewModel.editState.setValue(EditState.ACCOUNT)
        }
      }
      1 -> {
        if (gainFocus) {
          fragment.viewModel.editState.setValue(EditState.KEY)
        }
      }
      2 -> {
        if (gainFocus) {
          fragment.viewModel.editState.setValue(EditState.BACKUP_CODE)
        }
      }
      3 -> {
        if (gainFocus) {
          fragment.viewModel.editState.setValue(EditState.NOTE)
        }
      }
      else -> {
        if (gainFocus) {
          fragment.viewModel.editState.setValue(EditState.LINK)
        }
      }
    }
  }
}
