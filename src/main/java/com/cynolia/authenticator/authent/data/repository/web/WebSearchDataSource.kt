package com.cynolia.authenticator.authent.data.repository.web

import android.text.Html
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom
import io.ktor.http.path
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebSearchDataSource(
    internal val client: HttpClient,
    private val dispatchersIO: CoroutineDispatcher
) {

    companion object {
        const val BASE_URL = "suggestqueries.google.com"

        /**
         * System property that points the data source at another suggestion server, e.g.
         * "http://127.0.0.1:8123": its scheme, host and port replace https://BASE_URL.
         */
        const val BASE_URL_PROPERTY = "authent.suggest.url"
        // Captures the suggestion text of each data="..." attribute
        private val regexPattern: Regex = Regex("data=\"([^\"]*)\"")

        /** The url block of the suggestions request (SuggestionsFunction): host, path and query. */
        @JvmStatic
        fun configureRequest(query: String, receiver: URLBuilder, builder: URLBuilder) = with(receiver) {
            protocol = URLProtocol.HTTPS
            // Host holds only the name, so the scheme is set separately through protocol.
            host = BASE_URL
            System.getProperty(BASE_URL_PROPERTY)?.let { takeFrom(it) }
            path("/complete/search")
            parameters.append("output", "toolbar")
            parameters.append("q", query)
        }
    }

    private fun extractResultFromXml(xmlString: String): List<String> =
        regexPattern.findAll(xmlString).map {
            // Attribute values may carry HTML entities, which fromHtml decodes to plain text.
            Html.fromHtml(it.groupValues[1], Html.FROM_HTML_MODE_LEGACY).toString()
        }.toList()

    suspend fun getSuggestions(query: String): Flow<List<String>> = flow {

        // A blank query emits one empty list and never makes a network request.
        if(query.isBlank()){
            emit(emptyList())
        }else{
            val response = client.get {
                url(SuggestionsFunction(query) as URLBuilder.(URLBuilder) -> Unit)
            }.bodyAsText()

            emit(extractResultFromXml(response))
        }
    }.flowOn(dispatchersIO)

}
