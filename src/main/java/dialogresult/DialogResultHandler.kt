package dialogresult

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment

/**
 * The duplicate dialog's answer ("data": a DuplicateResult name) for the screen that asked, kind
 * 13: the password form, whose pending save then keeps, replaces or drops the entry.
 */
class DialogResultHandler(
    private val host: Fragment,
    private val kind: Int,
    private val target: Any
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val choice = DuplicateResult.valueOf(result.getString("data") ?: DuplicateResult.CLOSE.name)
        when (kind) {
            13 -> (target as AddPasswordFragment).viewModelPassword.sendUserDecisionDuplicate(choice)
        }
        host.activity?.supportFragmentManager?.clearFragmentResult(requestKey)
    }
}
