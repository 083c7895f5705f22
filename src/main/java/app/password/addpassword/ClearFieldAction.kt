/*
 * Clears one text field chosen by actionId: 0 clears secondEditText, 1 firstEditText and any other
 * value thirdEditText, so fourthEditText is not cleared here.
 */
package app.password.addpassword

import app.ui.binding.FragmentEditBinding

class ClearFieldAction(
    val binding: FragmentEditBinding,
    val actionId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (actionId) {
            0 -> binding.secondEditText.text.clear()
            1 -> binding.firstEditText.text.clear()
            else -> binding.thirdEditText.text.clear()
        }
    }
}
