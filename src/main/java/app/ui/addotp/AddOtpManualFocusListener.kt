package app.ui.addotp

import android.view.View
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpManualFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpViewModel.EditState

class AddOtpManualFocusListener(
  val fragment: AddOtpManualFragment,
  val kind: Int,
) : View.OnFocusChangeListener {
  /**
   * Only gaining focus updates the state. Losing focus leaves it unchanged, so the last focused
   * field stays selected.
   */
  public override fun onFocusChange(view: View?, gainFocus: Boolean) {
    when (kind) {
      0 -> {
        if (gainFocus) {
          fragment.getViewModel().editState.l(EditState.ACCOUNT)
        }
      }
      1 -> {
        if (gainFocus) {
          fragment.getViewModel().editState.l(EditState.KEY)
        }
      }
      2 -> {
        if (gainFocus) {
          fragment.getViewModel().editState.l(EditState.BACKUP_CODE)
        }
      }
      3 -> {
        if (gainFocus) {
          fragment.getViewModel().editState.l(EditState.NOTE)
        }
      }
      else -> {
        if (gainFocus) {
          fragment.getViewModel().editState.l(EditState.LINK)
        }
      }
    }
  }
}
