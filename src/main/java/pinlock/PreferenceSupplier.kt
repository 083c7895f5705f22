package pinlock

import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.enterpin.EnterPinCodeFragment

class PreferenceSupplier(val fragment: EnterPinCodeFragment, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The `!!` throws if the biometric flag has no stored value.
                return fragment.preferencesCenter.get<Boolean>(PreferencesCenter.Companion.BooleanPref.ENABLE_BIOMETRIC)!!
            }

            else -> return fragment.preferencesCenter.get<String>(PreferencesCenter.Companion.StringPref.PIN_CODE)
        }
    }
}
