/*
 * Runs one of seven click responses for the add-OTP screen, picked by the kind given at
 * construction. Each branch acts on the supplied fragment's launchers, navigator, flags or view
 * model. Kinds 0 to 5 are handled one by one, and any other value falls to the view model's action
 * click.
 */
package app.ui.addotp

import android.content.Intent
import android.net.Uri
import app.iap.event.ActionToAddOtpData
import app.iap.event.ActionToAnswerDetail
import com.cynolia.authenticator.authent.data.TutorialQuestions
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpDataFragment
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import kotlin.Unit

class AddOtpDataAction(
  val fragment: AddOtpDataFragment,
  val kind: Int,
) : Function0<Unit> {
  public override fun invoke() {
    when (kind) {
      0 -> {
        // Open this app's details page in the system settings
        val intent = Intent()
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.setData(Uri.parse("package:" + fragment.requireContext().packageName))
        intent.addFlags(268435456)
        intent.addFlags(1073741824)
        intent.addFlags(8388608)
        // The settings page opens through the fragment's registered launcher, so its result comes
        // back to that launcher's callback.
        fragment.settingsLauncher.launch(intent)
        return
      }
      1 -> {
        fragment.navigateBack()
        return
      }
      2 -> {
        val inputId = ActionToAnswerDetail(TutorialQuestions.QUESTION_6)
        fragment.mainNavigator.navigateToDirections(inputId)
        return
      }
      3 -> {
        // The scanning and ad flags are set before the photo picker launches, so they are already
        // in place while the picker is showing; kind 5 does the same for the file picker.
        fragment.isScanning = true
        fragment.iapFlowCenter.canShowAd = false
        fragment.importPhotoLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        return
      }
      4 -> {
        fragment.mainNavigator.navigateToDirections(ActionToAddOtpData(null))
        return
      }
      5 -> {
        fragment.isScanning = true
        fragment.iapFlowCenter.canShowAd = false
        // Documents limited to images
        fragment.importFileLauncher.launch(arrayOf("image/*"))
        return
      }
      else -> {
        fragment.viewModel.onActionClick()
        return
      }
    }
  }
}
