/*
 * Holds the InApp05 screen's navigation arguments, a flow model and a remote-config position, and
 * rebuilds them from a Bundle. Equality and hash code depend on both fields. fromBundle reads
 * model first and then position. A missing key or a null value throws IllegalArgumentException,
 * and a type that is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package app.ui.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import java.io.Serializable

/**
 * Both arguments are read-only vals and non-null, so an instance always carries a model and a
 * position.
 */
class InApp05FragmentArgs(val model: IAPFlowModel, val position: RemoteConfigCenter.Position) : NavArgs {

    /**
     * Equality requires the same runtime class, so an instance never equals an instance of a
     * subclass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other != null && this.javaClass == other.javaClass) {
            other as InApp05FragmentArgs
            if (this.model != other.model) {
                return false
            } else {
                if (this.position != other.position) {
                    return false
                }
                return true
            }
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var result: Int = this.model.hashCode()
        // The hash combines both fields with the multiplier 31; for example, a model hash of 5 and
        // a position hash of 2 give 5 × 31 + 2 = 157.
        result = 31 * result + this.position.hashCode()
        return result
    }

    override fun toString(): String {
        return "InApp05FragmentArgs(model=" + this.model + ", position=" + this.position + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InApp05FragmentArgs {
            // Setting the class loader lets the Bundle load this app's own classes when it unpacks
            // the stored values.
            bundle.classLoader = InApp05FragmentArgs::class.java.classLoader
            // model is checked before position, so a bundle that lacks both reports model.
            if (!bundle.containsKey("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            } else {
                val modelBundle: IAPFlowModel
                // The check looks at the declared class through reflection at run time, not at the
                // value stored in the bundle.
                if (!Parcelable::class.java.isAssignableFrom(IAPFlowModel::class.java) && !Serializable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                    throw UnsupportedOperationException(IAPFlowModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // bundle.get returns an untyped value: a value of the wrong type throws
                    // ClassCastException, and null reaches the elvis throw.
                    modelBundle = bundle.get("model") as IAPFlowModel? ?: throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
                val positionBundle: RemoteConfigCenter.Position
                if (!bundle.containsKey("position")) {
                    throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
                } else if (!Parcelable::class.java.isAssignableFrom(RemoteConfigCenter.Position::class.java) && !Serializable::class.java.isAssignableFrom(RemoteConfigCenter.Position::class.java)) {
                    throw UnsupportedOperationException(RemoteConfigCenter.Position::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The position value gets the same cast and null check as the model.
                    positionBundle = bundle.get("position") as RemoteConfigCenter.Position? ?: throw IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.")
                }
                return InApp05FragmentArgs(modelBundle, positionBundle)
            }
        }
    }
}
