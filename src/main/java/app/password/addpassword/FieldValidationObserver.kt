/*
 * Recomputes a both-fields-filled flag whenever one of the two inputs of an InputPairViewModel
 * changes.
 */
package app.password.addpassword

import androidx.lifecycle.MutableLiveData

// Sets the flag to true only when both inputs are non-empty
class FieldValidationObserver(
    val liveData: MutableLiveData<Boolean>,
    val viewModel: InputPairViewModel,
    val mode: Int,
) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        when (mode) {
            // Mode 0 pairs the new value with secondInput, and any other mode with firstInput. For
            // example, abc with an empty or null partner gives false. A null new value throws at
            // !!.
            0 -> {
                liveData.value = (
                    it!!.isNotEmpty() &&
                            viewModel.secondInput.value.orEmpty().isNotEmpty()
                )
            }

            else -> {
                liveData.value = (
                    it!!.isNotEmpty() &&
                            viewModel.firstInput.value.orEmpty().isNotEmpty()
                )
            }
        }
    }
}
