/*
 * Runs one of five click responses on the manual add-OTP fragment by kind. Kinds 0 and 3 both just
 * navigate back, and any kind outside 0 to 3 goes to the view model.
 */
package app.ui.addotp

import com.cynolia.authenticator.authent.ui.screen.viewmodel.AddOtpDataResult
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpManualFragment
import kotlin.Unit

class AddOtpManualAction(
  val fragment: AddOtpManualFragment,
  val kind: Int,
) : Function0<Unit> {
  public override fun invoke() {
    when (kind) {
      0 -> {
        fragment.navigateBack()
        return
      }
      1 -> {
        // The result is stored before two screens are popped, so it is already set when they
        // close.
        fragment.addOtpResult = AddOtpDataResult.EDITED
        fragment.navigateBack()
        fragment.navigateBack()
        return
      }
      2 -> {
        fragment.mainNavigator.navigateTo(2131362184)
        return
      }
      3 -> {
        fragment.navigateBack()
        return
      }
      else -> {
        fragment.viewModel.onActionClick()
        return
      }
    }
  }
}
