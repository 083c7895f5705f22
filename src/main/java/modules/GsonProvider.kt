package modules

import com.google.gson.Gson

/** The Gson the in-app screens get injected (unscoped: one per screen). */
object GsonProvider {
    @JvmStatic
    fun create(): Gson = Gson()
}
