/*
 * Navigation arguments for the web search screen. fromBundle requires a "currentUrl" string and
 * throws IllegalArgumentException when the key is absent or maps to null, because no default value
 * is declared.
 */
package search.ui

import android.os.Bundle
import androidx.navigation.NavArgs as NavigationArgs

data class WebSearchFragmentArgs(
    val currentUrl: String
) : NavigationArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebSearchFragmentArgs {
            bundle.classLoader = WebSearchFragmentArgs::class.java.classLoader
            val currentUrl = if (bundle.containsKey("currentUrl")) {
                bundle.getString("currentUrl") ?: throw IllegalArgumentException("Argument \"currentUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"currentUrl\" is missing and does not have an android:defaultValue")
            }
            return WebSearchFragmentArgs(currentUrl)
        }
    }
}
