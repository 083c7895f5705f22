// Stands in for the search-suggestion host the browser asks (WebSearchDataSource.BASE_URL,
// GET /complete/search?output=toolbar&q=...): a local HTTP server that completes the query's last
// word from a word list on this machine and answers in the host's toolbar XML form. No run or test
// reaches the real host; a test starts this server and points the base-URL setting
// (WebSearchDataSource.BASE_URL_PROPERTY) at it.
package suggest

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A local suggestion server answering from [words]; [url] is its base address once started. */
class SuggestionServer(private val words: List<String> = localWords()) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The queries asked so far, in order. */
    val queries: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/complete/search") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&')
                .map { it.split('=', limit = 2) }
                .firstOrNull { it[0] == "q" }?.getOrNull(1)
                ?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty()
            queries += query
            val body = suggest(query).joinToString("", "<toplevel>", "</toplevel>") {
                "<CompleteSuggestion><suggestion data=\"${escape(it)}\"/></CompleteSuggestion>"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/xml; charset=UTF-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    /** Up to ten completions of the query's last word, each with the words before it. */
    fun suggest(query: String): List<String> {
        val head = query.substringBeforeLast(' ', "")
        val last = query.substringAfterLast(' ').lowercase()
        if (last.isEmpty()) return emptyList()
        return words.asSequence().filter { it.lowercase().startsWith(last) }.distinct().take(10)
            .map { if (head.isEmpty()) it else "$head $it" }.toList()
    }

    fun start(): SuggestionServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun escape(text: String) =
        text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")

    companion object {
        /** /usr/share/dict/words when present, else the word list on the class path. */
        @JvmStatic
        fun localWords(): List<String> {
            val dict = File("/usr/share/dict/words")
            val lines = if (dict.isFile) dict.readLines() else
                SuggestionServer::class.java.getResourceAsStream("/suggest-words.txt")
                    ?.bufferedReader()?.readLines().orEmpty()
            return lines.map { it.trim() }.filter { it.isNotEmpty() && !it.contains('\'') }
        }
    }
}
