package collector

import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.AddPwDataResult
import kotlinx.coroutines.flow.FlowCollector
import utils.AppResourceUtils

/**
 * Collects a screen's save results by kind: kind 9, the password form. A saved entry is announced
 * under "add_password_data" and the form closes; an exact duplicate opens the duplicate dialog,
 * whose answer decides the save; a cancelled one leaves the form open.
 */
class ResultCollector(private val kind: Int, private val owner: Any) : FlowCollector<AddPwDataResult> {
    override suspend fun emit(value: AddPwDataResult) {
        when (kind) {
            9 -> {
                val fragment = owner as AddPasswordFragment
                when (value) {
                    AddPwDataResult.SUCCESS -> {
                        AppResourceUtils.setFragmentResult(fragment, "add_password_data", AppResourceUtils.bundleOf("data" to true))
                        fragment.mainNavigator.navigateUp()
                    }
                    AddPwDataResult.DUPLICATE -> fragment.mainNavigator.showDuplicateDialog("add_password_data")
                    AddPwDataResult.CANCEL -> {}
                }
            }
        }
    }
}
