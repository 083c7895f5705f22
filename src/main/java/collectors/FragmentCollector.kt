package collectors

import androidx.fragment.app.Fragment
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.WebViewFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.homepage.HomepageFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 3: the browser screen's page collector. Page 1 puts the web view screen in the browser's
 * page slot, any other page the homepage; a screen already made is reused by its tag.
 */
class FragmentCollector(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val manager = (target as Fragment).childFragmentManager
        val tag = if (value == 1) "WebViewFragment" else "HomepageFragment"
        val page = manager.findFragmentByTag(tag) ?: if (value == 1) WebViewFragment() else HomepageFragment()
        manager.beginTransaction().replace(R.id.fl_home, page, tag).commit()
    }
}
