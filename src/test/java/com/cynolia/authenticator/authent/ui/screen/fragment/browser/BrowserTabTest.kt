/*
 * Drives the browser tab inside MainActivity. Before each test a local SuggestionServer starts,
 * its url goes into the system property named by WebSearchDataSource, first-open is marked done in
 * the default preferences, and the browser button on Home is tapped. After each test the activity
 * is destroyed, the property is cleared and the server is stopped. Helpers walk the decor view
 * tree to find views by id or by visible text, and the RecordingWebView shadow lets tests read the
 * last URL requested and the back, forward, reload and stop counts.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.browser

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.repository.web.WebSearchDataSource
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import config.ConsentFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomeFragment
import app.ui.binding.FlowScreenBinding
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import suggest.SuggestionServer
import java.time.Duration

/**
 * The browser tab's jobs, run from the launcher activity as a user would: shortcuts, search with
 * suggestions from the local suggestion server, browsing (the WebView only records the URL it is
 * asked to load; no page is fetched), the navigation buttons, clearing the address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BrowserTabTest.RecordingWebView::class])
class BrowserTabTest {

    /** Robolectric's WebView, also counting stopLoading calls. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        /**
         * The count belongs to one shadow, so it must be read from the shadow of the same WebView
         * that was used.
         */
        var stops = 0

        @Implementation
        protected fun stopLoading() {
            stops++
        }
    }

    private val server = SuggestionServer()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // A fresh process: the once-per-process start flag from an earlier test is cleared.
        ConsentFlags.initialized = false
        server.start()
        // Set before the activity is built, so the property is in place whenever the search source
        // reads it.
        System.setProperty(WebSearchDataSource.BASE_URL_PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication()
        // Writes the string false under is_first_open in the default preferences file, and commits
        // it before the activity starts.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString("is_first_open", "false").commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Five seconds of looper time lets start-up finish and Home become the primary fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as HomeFragment
        (home.binding as FlowScreenBinding).flowBrowser.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        System.clearProperty(WebSearchDataSource.BASE_URL_PROPERTY)
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Flattens the tree depth-first, each parent before its children, and includes hidden views;
     * callers filter on isShown themselves.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun screen(): View = activity.window.decorView

    private fun texts(): List<String> =
        all(screen()).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    private fun tap(id: Int) {
        all(screen()).first { it.id == id && it.isShown }.performClick()
        idle()
    }

    private fun tapText(text: String) {
        var view = all(screen()).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: error("no \"$text\" on screen: ${texts()}")
        // Climbs from the matched text to its nearest ancestor that has a click listener, because
        // a row may listen on a container rather than on its label. This fails with a cast error
        // if no ancestor listens.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Unlike the plain loop, this throws on timeout, naming what it was waiting for.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun webView(): WebView = all(screen()).filterIsInstance<WebView>().single { it.isShown }

    private fun field(): EditText = all(screen()).filterIsInstance<EditText>().single { it.id == R.id.searchInput && it.isShown }

    /**
     * The search field opens from a tap on the divider view.
     */
    private fun openSearch() = tap(R.id.fragmentBrowserDivider)

    @Test
    fun homepageShortcutOpensItsPage() {
        assertTrue(texts().containsAll(listOf("TikTok", "Facebook", "Instagram", "YouTube")))
        tapText("YouTube")
        assertEquals("https://youtube.com", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun typedTextShowsSuggestionsAndAPickedOneIsSearched() {
        openSearch()
        // Blank input: even after half a second, the server must have received no query.
        field().setText("   ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(emptyList<String>(), server.queries)
        field().setText("hel")
        waitFor("suggestions") { texts().contains("help") }
        assertTrue(texts().containsAll(listOf("hello", "helmet", "help")))
        tapText("help")
        // A picked suggestion loads as a search URL with the term as the q parameter.
        assertEquals("https://www.google.com/search?q=help", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun submittedAddressOrTextOpens() {
        openSearch()
        field().setText("example.com/page")
        field().onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals("https://example.com/page", shadowOf(webView()).lastLoadedUrl)
        openSearch()
        // Reopening the field shows the address that was just loaded.
        assertEquals("https://example.com/page", field().text.toString())
        field().setText("kotlin flows")
        field().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idle()
        // Text that is not an address is searched, with its space encoded as %20.
        assertEquals("https://www.google.com/search?q=kotlin%20flows", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun navigationButtonsActOnTheWebView() {
        tapText("TikTok")
        val webView = webView()
        // The page's history: the shortcut's page and a link followed on it.
        shadowOf(webView).pushEntryToHistory("https://tiktok.com")
        shadowOf(webView).pushEntryToHistory("https://tiktok.com/explore")
        // slot1 and slot2 each give one goBack and one goForward, and faviconView reloads while no
        // page is loading.
        tap(R.id.fragment_browser_slot1)
        tap(R.id.fragment_browser_slot2)
        tap(R.id.faviconView)
        // While a page loads, the same button reads Stop (it is selected) and stops it.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://tiktok.com", null)
        idle()
        assertTrue(all(screen()).first { it.id == R.id.faviconView }.isSelected)
        tap(R.id.faviconView)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(1, shadowOf(webView).goForwardInvocations)
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertEquals(1, (shadowOf(webView) as RecordingWebView).stops)
    }

    @Test
    fun addressIsCleared() {
        tapText("Instagram")
        openSearch()
        assertEquals("https://instagram.com", field().text.toString())
        tap(R.id.fragment_web_search_slot2)
        assertEquals("", field().text.toString())
        tap(R.id.cancelButton)
        tap(R.id.fragmentBrowserIconView)
        // After cancel, a tap on the icon clears the view model's current URL and brings back the
        // shortcuts.
        assertEquals(null, ViewModelProvider(activity)[BrowserViewModel::class.java].currentUrl.value)
        assertTrue(texts().toString(), texts().contains("YouTube"))
    }
}
