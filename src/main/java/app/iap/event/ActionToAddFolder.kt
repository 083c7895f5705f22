package app.iap.event

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.R

/** Opens a password folder: the folder screen for [folderName]. */
data class ActionToAddFolder(
    val folderName: String
) : NavDirections {
    override val actionId: Int = R.id.actionToPasswordFolderDetail
    override val arguments: Bundle
        get() = Bundle().apply { putString("folderName", folderName) }
}
