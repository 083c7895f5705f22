package http

/** An HTTP message with headers: Ktor's `HttpMessage`. */
typealias HttpMessage = io.ktor.http.HttpMessage

/** An HTTP status: Ktor's `HttpStatusCode`. */
typealias StatusCode = io.ktor.http.HttpStatusCode

/** An HTTP protocol version: Ktor's `HttpProtocolVersion`. */
typealias ProtocolVersion = io.ktor.http.HttpProtocolVersion
