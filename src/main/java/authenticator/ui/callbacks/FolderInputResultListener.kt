/*
 * Receives fragment results for AuthenticatorFragment. Kind 0 passes the text stored under "data"
 * to handleAddOtpResult. Other kinds create a folder from the name that the new folder dialog
 * returned. Afterwards each branch clears its own result key on the activity's fragment manager;
 * this step is skipped when the host has no activity.
 */
package authenticator.ui.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import result.ResultListener
import authenticator.ui.callbacks.AuthenticatorAction as BrowserViewModel

class FolderInputResultListener(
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
                host.activity?.supportFragmentManager?.clearFragmentResult("manual_add_authenticator_data")
                return
            }

            else -> {
                val folderName = bundle.getString("data").toString()
                if (folderName.isNotEmpty()) {
                    // Empty names are dropped. The AuthenticatorAction built with kind 6 goes
                    // along as createFolder's second argument.
                    fragment.authenticatorViewModel.createFolder(
                        folderName,
                        BrowserViewModel(fragment, 6),
                    )
                }
                host.activity?.supportFragmentManager?.clearFragmentResult("new_folder_result_key-AuthenticatorFragment")
            }
        }
    }
}
