/*
 * Function object that runs the fragment's search through the binding with a tapped keyword; the
 * position argument is not used.
 */
package search.ui

import app.ui.binding.SearchInputBaseBinding as FragmentWebSearchBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.search.WebSearchFragment

class KeywordSearchHandler(
  val component: FragmentWebSearchBinding,
  val fragment: WebSearchFragment
) : (String, Int) -> Unit {
  override fun invoke(keyword: String, position: Int) = fragment.applySearchQuery(component, keyword)
}
