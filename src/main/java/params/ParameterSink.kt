package params

/** Receives request parameters one key and value at a time (as the Facebook SDK's private `GraphRequest.KeyValueSerializer`). */
interface ParameterSink {
    fun add(key: String, value: String)
}
