/*
 * Handles one argument for an AuthenticatorFragment, with type choosing how to read it. Type 0
 * treats it as search text, filters the OTP list and then refreshes the layout through
 * AuthenticatorAction type 7. Every other type treats it as a position in homeDataList and opens
 * that OTP item.
 */
package authenticator.ui.callbacks

import app.iap.event.ActionToAddOtpData
import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment

class AuthenticatorCallback(
    val fragment: AuthenticatorFragment,
    val type: Int
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when(type) {
            0 -> {
                fragment.filterOtpList(it as String).also { AuthenticatorAction(fragment, 7)() }
            }
            else -> {
                val position = it as Int
                // A position out of range, a missing list, or an item that is not an OtpAuthDB
                // yields null, and nothing happens.
                val otp = (fragment.getViewModel().homeDataList.value)?.getOrNull(position) as? OtpAuthDB

                otp?.let { model ->
                    fragment.mainNavigator.navigateToDirections(
                        ActionToAddOtpData(model)
                    )
                }
            }
        }
    }
}
