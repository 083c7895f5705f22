/*
 * A local SuggestionServer is started before each test and its URL is put in a system property;
 * after the test the property is cleared and the server stopped. The test builds the data source,
 * repository and view model, then sets keywordFlow and reads the first searchResults. It checks
 * both the suggestions and the queries the server recorded.
 */
package search.ui

import app.network.NetworkModule
import com.cynolia.authenticator.authent.data.repository.web.WebRepository
import com.cynolia.authenticator.authent.data.repository.web.WebSearchDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import suggest.SuggestionServer

/** Typed text gets suggestions from the local suggestion server; a blank query asks nothing. */
@RunWith(RobolectricTestRunner::class)
class WebSearchViewModelTest {
    private val server = SuggestionServer()

    @Before
    fun startServer() {
        server.start()
        // The property is set here, before the test builds its WebSearchDataSource.
        System.setProperty(WebSearchDataSource.BASE_URL_PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        System.clearProperty(WebSearchDataSource.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun suggestionsForTypedTextAndNoneForABlankQuery() {
        val source = WebSearchDataSource(NetworkModule().provideHttpClient(), Dispatchers.IO)
        // The view model is passed Dispatchers.Unconfined, whose coroutines start in the thread
        // that launches them.
        val viewModel = WebSearchViewModel(WebRepository(source), Dispatchers.Unconfined)

        viewModel.keywordFlow.value = "hel"
        // The timeout limits the wait on the local server to 10 seconds.
        val suggestions = runBlocking { withTimeout(10_000) { viewModel.searchResults.first() } }
        assertEquals(listOf("hello", "helmet", "help"), suggestions)
        assertEquals(listOf("hel"), server.queries)

        viewModel.keywordFlow.value = "   "
        assertEquals(emptyList<String>(), runBlocking { viewModel.searchResults.first() })
        // The recorded queries are unchanged, so the blank text sent no request.
        assertEquals(listOf("hel"), server.queries)
    }
}
