/*
 * Reads the create-folder dialog's keyResult from a Bundle and throws IllegalArgumentException
 * when the key is absent; a present key holding null gives a null keyResult.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateNewFolderDialogArgs(
    val keyResult: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateNewFolderDialogArgs {
            bundle.classLoader = CreateNewFolderDialogArgs::class.java.classLoader
            return if (bundle.containsKey("key_result")) {
                CreateNewFolderDialogArgs(bundle.getString("key_result"))
            } else {
                throw IllegalArgumentException("Required argument \"key_result\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
