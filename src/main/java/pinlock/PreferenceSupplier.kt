/*
 * Reads one setting from the PIN fragment's preferences on each call: kind 0 returns the
 * biometric-enabled flag, and any other kind returns the stored PIN code.
 */
package pinlock

import com.cynolia.authenticator.authent.ui.screen.fragment.enterpin.EnterPinCodeFragment

class PreferenceSupplier(val fragment: EnterPinCodeFragment, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return fragment.preferencesCenter.isBiometricAuthenticationEnabled
            }

            else -> return fragment.preferencesCenter.getPinCode()
        }
    }
}
