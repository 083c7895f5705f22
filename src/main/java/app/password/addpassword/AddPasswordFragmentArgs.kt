/*
 * Holds the optional password entry passed to the add-password screen and rebuilds it from a
 * navigation Bundle.
 */
package app.password.addpassword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import java.io.Serializable

data class AddPasswordFragmentArgs(
    val data: PasswordKeeperDB?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddPasswordFragmentArgs {
            // Sets the class loader so a parcelled PasswordKeeperDB can be rebuilt from the
            // bundle.
            bundle.classLoader = AddPasswordFragmentArgs::class.java.classLoader

            // The key must exist, but its value may be null, which yields args whose data is null.
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }

            val data: PasswordKeeperDB?
            if (!Parcelable::class.java.isAssignableFrom(PasswordKeeperDB::class.java) &&
                !Serializable::class.java.isAssignableFrom(PasswordKeeperDB::class.java)) {
                throw UnsupportedOperationException(PasswordKeeperDB::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            data = bundle.get("data") as PasswordKeeperDB?
            return AddPasswordFragmentArgs(data)
        }
    }
}
