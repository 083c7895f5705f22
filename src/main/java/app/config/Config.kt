package app.config

/** A Crashlytics custom-key map (`KeysMap`, package-private there): the keys and values set so far. */
class ConfigValues(@JvmField val values: MutableMap<String?, String?>)

/** Writes a session's custom keys to its key file (Crashlytics' MetaDataStore, package-private there). */
fun interface ConfigWriter {
    /** Writes [keys] of the session [sessionId]; internal keys go to the internal key file. */
    fun update(sessionId: String, keys: Map<String?, String?>?, isInternal: Boolean)
}
