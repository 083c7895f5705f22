/*
 * Declares what an HTTP response must supply: its call, body channel, two timestamps, status and
 * protocol version. Its string form is built from the request URL and the status.
 */
package response

import http.HttpMessage
import http.ProtocolVersion
import http.StatusCode
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel
import scope.CoroutineScopeType
import time.Timestamp

abstract class HttpResponseBase : HttpMessage, CoroutineScopeType {
    abstract fun getCall(): HttpClientCall

    abstract fun getContent(): ByteReadChannel

    abstract fun getFirstTimestamp(): Timestamp

    abstract fun getSecondTimestamp(): Timestamp

    abstract fun getStatus(): StatusCode

    abstract fun getVersion(): ProtocolVersion

    /**
     * Declared final so subclasses keep this format, for example HttpResponse[request url,
     * status].
     */
    final override fun toString(): String {
        return "HttpResponse[${getCall().request.url}, ${getStatus()}]"
    }
}
