package pincode

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import viewmodel.PinKeys

/**
 * The change-PIN screen's state: the PIN typed so far. Written only with the members the change-PIN
 * binding and screen call; the screen's owner extends it.
 */
class ChangePinViewModel : BaseViewModel() {

    @JvmField
    val pinInput = MutableLiveData("")

    /** A key press: 0 to 9 appends that digit while fewer than four are typed, -1 deletes the last. */
    fun select(key: Int) {
        pinInput.value = PinKeys.press(pinInput.value.orEmpty(), key)
    }
}
