/*
 * Navigation action to the new-folder dialog that carries one optional String in its arguments
 * Bundle.
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import androidx.navigation.NavDirections

data class ActionShowDialogNewFolder(
    val keyResult: String?
) : NavDirections {
    override val actionId: Int = R.id.showDialogNewFolder
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null keyResult is stored as a null value under "key_result", so the key is still
            // present in the Bundle.
            result.putString("key_result", this.keyResult)
            return result
        }
}
