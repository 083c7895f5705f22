/*
 * Carries the duplicate dialog's single keyResult argument, read from a Bundle after its class
 * loader is set to this class's loader.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class BottomDuplicateDialogArgs(
    val keyResult: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomDuplicateDialogArgs {
            bundle.classLoader = BottomDuplicateDialogArgs::class.java.classLoader
            // Only the key's presence is checked, so a stored null value yields a null keyResult.
            return if (bundle.containsKey("key_result")) {
                BottomDuplicateDialogArgs(bundle.getString("key_result"))
            } else {
                throw IllegalArgumentException("Required argument \"key_result\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
