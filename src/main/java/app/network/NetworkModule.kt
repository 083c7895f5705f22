package app.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO

/** Provides the Ktor client that the web data source sends its requests with. */
class NetworkModule {
    fun provideHttpClient(): HttpClient = HttpClient(CIO)
}
