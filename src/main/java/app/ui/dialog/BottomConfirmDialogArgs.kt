/*
 * Holds the bottom confirm dialog's navigation arguments and rebuilds them from a Bundle, with a
 * hand-written hashCode and toString over the three fields.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class BottomConfirmDialogArgs(
    val numberOfItem: Int,
    val keyResult: String?,
    val folderName: String?
) : NavArgs {

    /**
     * Mixes keyResult, then folderName, then numberOfItem with factor 31, where a null counts as
     * 0. For example, both strings null and numberOfItem 1 gives (0*31+0)*31+1 = 1.
     */
    override fun hashCode(): Int {
        var result = keyResult?.hashCode() ?: 0
        result = result * 31 + (folderName?.hashCode() ?: 0)
        return result * 31 + numberOfItem.hashCode()
    }

    override fun toString(): String =
        "BottomConfirmDialogArgs(keyResult=" + keyResult + ", folderName=" + folderName + ", numberOfItem=" + numberOfItem + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomConfirmDialogArgs {
            bundle.classLoader = BottomConfirmDialogArgs::class.java.classLoader
            // The key_result and folderName keys must be present, though either may hold null;
            // number_of_item falls back to 1 when absent.
            if (!bundle.containsKey("key_result")) {
                throw IllegalArgumentException("Required argument \"key_result\" is missing and does not have an android:defaultValue")
            } else {
                val keyResult = bundle.getString("key_result")
                val numberOfItem: Int
                if (bundle.containsKey("number_of_item")) {
                    numberOfItem = bundle.getInt("number_of_item")
                } else {
                    numberOfItem = 1
                }

                if (!bundle.containsKey("folderName")) {
                    throw IllegalArgumentException("Required argument \"folderName\" is missing and does not have an android:defaultValue")
                } else {
                    return BottomConfirmDialogArgs(numberOfItem, keyResult, bundle.getString("folderName"))
                }
            }
        }
    }
}
