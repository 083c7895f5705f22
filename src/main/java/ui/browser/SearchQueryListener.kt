package ui.browser

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.fragment.app.FragmentResultListener
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserViewModel

/**
 * The browser's listener for the "search_query" result of the search screen: an address opens
 * as it is (https when it names no scheme), anything else opens the search results page for it.
 */
class SearchQueryListener(private val viewModel: BrowserViewModel) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val query = result.getString("data")?.trim().orEmpty()
        if (query.isNotEmpty()) {
            viewModel.openWebBrowser(urlFor(query))
        }
    }

    companion object {
        const val SEARCH_URL = "https://www.google.com/search?q="

        /** The page a typed address or search opens. */
        @JvmStatic
        fun urlFor(query: String): String = when {
            query.contains("://") -> query
            !query.contains(' ') && Patterns.WEB_URL.matcher(query).matches() -> "https://$query"
            else -> SEARCH_URL + Uri.encode(query)
        }
    }
}
