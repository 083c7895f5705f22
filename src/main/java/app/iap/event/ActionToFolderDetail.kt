/*
 * Navigation action that carries a non-null folder name as its only String argument.
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import androidx.navigation.NavDirections

data class ActionToFolderDetail(
    val folderName: String
) : NavDirections {
    override val actionId: Int = R.id.actionToFolderDetail
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Any reader of this Bundle must use the key "folderName".
            result.putString("folderName", this.folderName)
            return result
        }
}
