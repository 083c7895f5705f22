package collectors

import com.cynolia.authenticator.authent.ui.screen.fragment.browser.search.WebSearchFragment
import kotlinx.coroutines.flow.FlowCollector

/** Kind 4: the web search screen's suggestions, shown in its list. */
class OptionsPopupListener(private val kind: Int, private val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (target as WebSearchFragment).searchAdapter.submitList(value as List<*>)
    }
}
