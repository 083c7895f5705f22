/*
 * Clears one input of the binding by kind: 0 the account field, 1 the key field, and any other
 * value the note field.
 */
package app.ui.addotp

import app.ui.binding.AddOtpBinding
import kotlin.Unit

class ClearFieldAction(
  val binding: AddOtpBinding,
  val kind: Int,
) : Function0<Unit> {
  public override fun invoke() {
    when (kind) {
      0 -> binding.accountInput.getText().clear()
      1 -> binding.keyInput.getText().clear()
      else -> binding.noteInput.getText().clear()
    }
  }
}
