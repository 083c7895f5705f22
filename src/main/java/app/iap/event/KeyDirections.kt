package app.iap.event

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The route to the bottom delete-confirm dialog: how many items the question is about, the key its
 * answer comes back under, and the folder it concerns.
 */
data class KeyDirections(
    val numberOfItem: Int,
    val keyResult: String?,
    val folderName: String?
) : NavDirections {
    override val actionId: Int = 2131361864

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("number_of_item", numberOfItem)
            putString("key_result", keyResult)
            putString("folderName", folderName)
        }
}
