/*
 * Merges list updates into an AuthenticatorFragment. Type 0 takes OTP data: it replaces the
 * fragment's folderList, submits the list to the selection state, and combines it with the latest
 * homeFolder value. Other types take folders and combine them with the latest homeOtpAuth value.
 * When the other source has no value yet, an empty list stands in, so combining never waits for
 * both sources.
 */
package authenticator.ui.callbacks

import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel

class FolderListCallback(
    val fragment: AuthenticatorFragment,
    val viewModel: OtpDataCrudViewModel,
    val type: Int
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        val list = it as List<*>
        when(type) {
            0 -> {
                // Clearing before addAll makes folderList mirror only the latest emission instead
                // of accumulating earlier ones.
                fragment.getViewModel().folderList.clear()
                (fragment.getViewModel().folderList as MutableList<Any?>).addAll(list)
                fragment.getSelectionState().submitList(list)
                fragment.combineOtpLists(
                    list as List<HomeOtpData>,
                    (viewModel.homeFolder.value as List<OtpFolder>?) ?: emptyList()
                )
            }
            else -> {
                fragment.combineOtpLists(
                    (viewModel.homeOtpAuth.value as List<HomeOtpData>?) ?: emptyList(),
                    list as List<OtpFolder>
                )
            }
        }
    }
}
