/*
 * Navigation action to the add-password screen; each read of arguments builds a fresh Bundle
 * holding the optional PasswordKeeperDB under "data".
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import java.io.Serializable

data class ActionToAddPassword(
    val data: PasswordKeeperDB?
) : NavDirections {
    /**
     * Not a constructor property, so equals and hashCode compare only data.
     */
    override val actionId: Int = R.id.actionToAddPassword
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a class implementing both is stored as
            // Parcelable; with neither, every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(PasswordKeeperDB::class.java)) {
                result.putParcelable("data", this.data as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PasswordKeeperDB::class.java)) {
                result.putSerializable("data", this.data as Serializable?)
            } else {
                throw UnsupportedOperationException(PasswordKeeperDB::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
