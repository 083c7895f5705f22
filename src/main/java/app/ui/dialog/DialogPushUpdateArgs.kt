/*
 * Rebuilds the update dialog's arguments from a Bundle, where both keys are optional.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class DialogPushUpdateArgs(
    val keyVersion: String,
    val forceUpdate: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogPushUpdateArgs {
            bundle.classLoader = DialogPushUpdateArgs::class.java.classLoader
            val keyVersion: String
            // A missing key_version takes the default, but a present key holding null throws,
            // because the field is non-null.
            if (bundle.containsKey("key_version")) {
                keyVersion = bundle.getString("key_version")
                    ?: throw IllegalArgumentException("Argument \"key_version\" is marked as non-null but was passed a null value.")
            } else {
                keyVersion = ""
            }

            // force_update is false when the key is absent.
            return DialogPushUpdateArgs(keyVersion, if (bundle.containsKey("force_update")) bundle.getBoolean("force_update") else false)
        }
    }
}
