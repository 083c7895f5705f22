/*
 * Checks that WebSearchDataSource takes its base URL from a system property, asks a local JDK HTTP
 * server for completions and turns the XML answer into suggestion strings. A blank query gives an
 * empty list.
 */
package com.cynolia.authenticator.authent.data.repository.web

import app.network.NetworkModule
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** Suggestions asked of a local server through the base-URL setting. */
@RunWith(RobolectricTestRunner::class)
class WebSearchDataSourceTest {
    @Test
    fun suggestionsComeFromTheConfiguredServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // property is set.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var asked = ""
        server.createContext("/complete/search") { exchange ->
            asked = exchange.requestURI.toString()
            // The second suggestion's &amp; must come back unescaped as tom & jerry.
            val body = """<toplevel><CompleteSuggestion><suggestion data="hello world"/></CompleteSuggestion>""" +
                """<CompleteSuggestion><suggestion data="tom &amp; jerry"/></CompleteSuggestion></toplevel>"""
            exchange.sendResponseHeaders(200, body.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        System.setProperty(WebSearchDataSource.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
        try {
            val source = WebSearchDataSource(NetworkModule().provideHttpClient(), Dispatchers.IO)
            val suggestions = runBlocking { source.getSuggestions("hel lo").first() }
            assertEquals(listOf("hello world", "tom & jerry"), suggestions)
            // The space in the query is sent form-encoded as a plus.
            assertEquals("/complete/search?output=toolbar&q=hel+lo", asked)
            assertEquals(emptyList<String>(), runBlocking { source.getSuggestions("  ").first() })
        } finally {
            // Clearing the property in finally keeps later tests from reaching the stopped server.
            System.clearProperty(WebSearchDataSource.BASE_URL_PROPERTY)
            server.stop(0)
        }
    }
}
