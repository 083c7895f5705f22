package result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment

/**
 * The confirm dialog's answer ("data": delete was tapped) for the screen that asked, kind 16: the
 * password form, whose pending delete then runs or is dropped.
 */
class FragmentResultHandler(
    private val host: Fragment,
    private val kind: Int,
    private val target: Any
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val confirmed = result.getBoolean("data")
        when (kind) {
            16 -> (target as AddPasswordFragment).viewModelPassword.setUserConfirmDelete(confirmed)
        }
        host.activity?.supportFragmentManager?.clearFragmentResult(requestKey)
    }
}
