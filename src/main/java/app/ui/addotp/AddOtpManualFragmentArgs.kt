/*
 * Rebuilds the manual add-OTP screen's navigation arguments from a bundle; the "data" key must be
 * present, but its value may be null.
 */
package app.ui.addotp

import android.os.Bundle
import android.os.Parcelable
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import java.io.Serializable
import androidx.navigation.NavArgs

public data class AddOtpManualFragmentArgs(
  public val `data`: OtpAuthDB?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddOtpManualFragmentArgs {
      // The class loader is set before reading so that the stored OtpAuthDB object can be
      // unmarshalled from the bundle.
      bundle.setClassLoader(AddOtpManualFragmentArgs::class.java.getClassLoader())
      val data: OtpAuthDB?
      when {
        bundle.containsKey("data") -> {
          if (Parcelable::class.java.isAssignableFrom(OtpAuthDB::class.java) ||
              Serializable::class.java.isAssignableFrom(OtpAuthDB::class.java)) {
            // A present key that holds null gives null data; a missing key throws below.
            data = bundle.get("data") as OtpAuthDB?
          } else {
            throw UnsupportedOperationException(OtpAuthDB::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
        }
        else -> throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return AddOtpManualFragmentArgs(data)
    }
  }
}
