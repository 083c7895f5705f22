/*
 * Reads the dialog's single required argument, the error type stored under "key_type", from a
 * Bundle and wraps it in a NavArgs data class.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class DialogPurchaseErrorArgs(
    val keyType: DialogPurchaseError.DialogErrorType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogPurchaseErrorArgs {
            // The class loader is set first so the stored value can be resolved to this app's
            // classes when it is read back.
            bundle.classLoader = DialogPurchaseErrorArgs::class.java.classLoader
            @Suppress("UNCHECKED_CAST")
            val __keyType : DialogPurchaseError.DialogErrorType?
            if (bundle.containsKey("key_type")) {
                // Only Parcelable or Serializable types can be read with bundle.get; every Kotlin
                // enum counts as Serializable.
                if (Parcelable::class.java.isAssignableFrom(DialogPurchaseError.DialogErrorType::class.java) ||
                    Serializable::class.java.isAssignableFrom(DialogPurchaseError.DialogErrorType::class.java)) {
                    __keyType =
                        bundle.get("key_type") as DialogPurchaseError.DialogErrorType?
                } else {
                    throw UnsupportedOperationException(DialogPurchaseError.DialogErrorType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present but holding null is rejected like a missing key, so the args
                // always carry a value.
                if (__keyType == null) {
                    throw IllegalArgumentException("Argument \"key_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key_type\" is missing and does not have an android:defaultValue")
            }
            return DialogPurchaseErrorArgs(__keyType)
        }
    }
}
