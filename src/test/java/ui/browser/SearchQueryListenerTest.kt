package ui.browser

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the browser opens for a submitted query: an address as such, anything else as a search. */
@RunWith(RobolectricTestRunner::class)
class SearchQueryListenerTest {
    @Test
    fun addressesOpenAndOtherTextIsSearched() {
        assertEquals("https://example.com/a", SearchQueryListener.urlFor("example.com/a"))
        assertEquals("http://example.com", SearchQueryListener.urlFor("http://example.com"))
        assertEquals(SearchQueryListener.SEARCH_URL + "hello%20world", SearchQueryListener.urlFor("hello world"))
        assertEquals(SearchQueryListener.SEARCH_URL + "kotlin", SearchQueryListener.urlFor("kotlin"))
    }
}
