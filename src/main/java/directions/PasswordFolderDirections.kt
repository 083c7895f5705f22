package directions

import android.os.Bundle
import androidx.navigation.NavDirections

/** The delete-confirm dialog's route under the name the password folder screen uses. */
typealias ActionToPasswordFolderDetail = app.iap.event.KeyDirections

/** Opens the export screen with the QR images the activity's view model holds. */
class ActionToQREncode : NavDirections {
    override val actionId: Int = 2131362190
    override val arguments: Bundle
        get() = Bundle()
}
