package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/**
 * The PIN keypad's state: the digits typed so far. The bindings write them through [select]; the
 * PIN creation screen reads them as [pinInput] and the PIN entry screen as [pinCode].
 */
class PinViewModel : BaseViewModel() {

    @JvmField
    val digits = MutableLiveData("")

    /** The typed digits, as the PIN creation screen reads them. */
    val pinInput: MutableLiveData<String> get() = digits

    /** The typed digits, as the PIN entry screen reads them. */
    val pinCode: MutableLiveData<String> get() = digits

    /** A key press: 0 to 9 appends that digit while fewer than four are typed, -1 deletes the last. */
    fun select(key: Int) {
        digits.value = PinKeys.press(digits.value.orEmpty(), key)
    }
}

/** What a keypad press does to a PIN of up to four digits. */
object PinKeys {
    const val PIN_LENGTH = 4

    fun press(pin: String, key: Int): String = when {
        key < 0 -> pin.dropLast(1)
        pin.length < PIN_LENGTH -> pin + key
        else -> pin
    }
}
