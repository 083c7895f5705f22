/*
 * Kind 0 pairs the new text with the view model's account name, and any other kind pairs it with
 * the secret key. The result is written every time, including false.
 */
package app.ui.addotp

import androidx.lifecycle.MutableLiveData
import kotlin.Unit
import kotlin.jvm.functions.Function1

// Sets true only when both the new text and the other input are non-empty
class NonEmptyLiveDataSetter(
  val liveData: MutableLiveData<Boolean>,
  val viewModel: AddOtpViewModel,
  val kind: Int,
) : Function1<String, Unit> {
  public override fun invoke(text: String) {
    when (kind) {
      0 -> {
        val enabled = when {
          text.length > 0 -> {
            // For example, text "abc" with a null or empty account name writes false.
            val managerCode = viewModel.accountName.getValue() as String?
            managerCode != null && managerCode.length > 0
          }
          else -> false
        }
        liveData.setValue(enabled)
      }
      else -> {
        val enabled = when {
          text.length > 0 -> {
            val secretCode = viewModel.secretKey.getValue() as String?
            secretCode != null && secretCode.length > 0
          }
          else -> false
        }
        liveData.setValue(enabled)
      }
    }
  }
}
