/*
 * Navigation action to the add-OTP screen that puts an optional OtpAuthDB record into a new Bundle
 * each time arguments is read.
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import java.io.Serializable

data class ActionToAddOtpData(
    val data: OtpAuthDB?
) : NavDirections {
    override val actionId: Int = R.id.actionToAddOtpData
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends only on the OtpAuthDB class, not on the value. Parcelable wins
            // over Serializable, and a null data is put as null under "data".
            if (Parcelable::class.java.isAssignableFrom(OtpAuthDB::class.java)) {
                result.putParcelable("data", this.data as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(OtpAuthDB::class.java)) {
                result.putSerializable("data", this.data as Serializable?)
            } else {
                throw UnsupportedOperationException(OtpAuthDB::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
