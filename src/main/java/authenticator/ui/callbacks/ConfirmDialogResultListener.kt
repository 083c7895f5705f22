/*
 * Receives fragment results for AuthenticatorFragment. Kind 0 forwards scanned QR text to
 * handleAddOtpResult, and other kinds forward a boolean answer to the authenticator view model.
 * Either way the stored result is then cleared from the activity's fragment manager so it is not
 * delivered again.
 */
package authenticator.ui.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import result.ResultListener

class ConfirmDialogResultListener(
    private val host: Fragment,
    private val fragment: AuthenticatorFragment,
    private val kind: Int,
) : ResultListener {
    override fun onResult(bundle: Bundle, requestKey: String) {
        when (kind) {
            0 -> {
                val dataScannedQRCode = bundle.getString("data")
                dataScannedQRCode?.let {
                    AuthenticatorFragment.handleAddOtpResult(
                        fragment,
                        it,
                    )
                }
                host.activity?.supportFragmentManager?.clearFragmentResult("add_authenticator_data")
                return
            }

            else -> {
                // getBoolean yields false when the bundle has no "data" entry, so a missing answer
                // counts the same as false.
                val data = bundle.getBoolean("data")
                fragment.authenticatorViewModel.onConfirmResult(data)
                host.activity?.supportFragmentManager?.clearFragmentResult("bottom_confirm_dialog_key-AuthenticatorFragment")
            }
        }
    }
}
