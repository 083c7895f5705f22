/*
 * Holds the folder detail screen's single navigation argument, a required non-null folder name.
 * fromBundle validates a Bundle and builds the holder, and equality, hashing and the text form all
 * depend on that name alone.
 */
package password.folder

import android.os.Bundle

import androidx.navigation.NavArgs

class FolderDetailFragmentArgs(@JvmField val folderName: String) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FolderDetailFragmentArgs) {
            return false
        }
        if (folderName != other.folderName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return folderName.hashCode()
    }

    override fun toString(): String {
        // The text form uses the prefix PwFolderDetailFragmentArgs, not this class's name.
        return StringBuilder("PwFolderDetailFragmentArgs(folderName=").append(folderName).append(')').toString()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FolderDetailFragmentArgs {
            bundle.classLoader = FolderDetailFragmentArgs::class.java.classLoader
            // A missing key and a key holding null fail with different messages, so the message
            // shows which case occurred.
            if (!bundle.containsKey("folderName")) {
                throw IllegalArgumentException(
                    "Required argument \"folderName\" is missing and does not have an android:defaultValue"
                )
            }
            val string = bundle.getString("folderName")
                ?: throw IllegalArgumentException(
                    "Argument \"folderName\" is marked as non-null but was passed a null value."
                )
            return FolderDetailFragmentArgs(string)
        }
    }
}
