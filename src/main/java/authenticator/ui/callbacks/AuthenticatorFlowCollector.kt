/*
 * Collects flow emissions for AuthenticatorFragment, with kind deciding what each value is. Kind 0
 * takes the list of picked entries, records it with the export type on the shared view model and
 * navigates away. Any other kind takes one OtpAuthDB entry and has the adapter refresh only that
 * row.
 */
package authenticator.ui.callbacks

import app.otp.list.OtpTokenItem
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import app.ui.fragment.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class AuthenticatorFlowCollector(
    private val fragment: AuthenticatorFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val selectedOTP = value as List<Any?>
                // Both shared fields are written before navigateTo, so they are already set when
                // navigation starts.
                fragment.sharedViewModel.exportType = HomeViewModel.ExportType.AUTHENTICATOR_CODE
                fragment.sharedViewModel.selectedItems = selectedOTP
                fragment.mainNavigator.navigateTo(2131362190)
                return Unit
            }

            else -> {
                val item = value as OtpAuthDB
                val position = fragment.homeDataAdapter.differ.currentList.indexOf(item)
                val impl = item.token
                // The OtpTokenItem built from the entry's token goes to the adapter as a change
                // payload for that position rather than as a full rebind.
                fragment.homeDataAdapter.notifyItemChanged(position, OtpTokenItem(impl))
                return Unit
            }
        }
    }
}
