package results

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment

/**
 * The confirm dialog's answer ("data": delete was tapped) handed to the screen that asked: kind 14,
 * the password tab's view model, whose pending delete then runs or is dropped.
 */
class ConfirmResultListener(
    private val host: Fragment,
    private val kind: Int,
    private val target: Any
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val confirmed = result.getBoolean("data")
        when (kind) {
            14 -> (target as PasswordFragment).layoutViewModel.setUserConfirmDelete(confirmed)
        }
        host.activity?.supportFragmentManager?.clearFragmentResult(requestKey)
    }
}
