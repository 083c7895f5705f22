/*
 * Holds the two required navigation arguments for InApp07Fragment and rebuilds them from a Bundle,
 * checking model first and then position for presence, supported type and a non-null value; any
 * failure throws rather than returning partial arguments.
 */
package inapp

import android.os.Bundle
import android.os.Parcelable
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import androidx.navigation.NavArgs
import java.io.Serializable

data class InApp07FragmentArgs(
    val model: IAPFlowModel,
    val position: RemoteConfigCenter.Position
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): InApp07FragmentArgs {
            // The class loader is set before reading so the Bundle can unmarshal the app-defined
            // model and position objects.
            bundle.classLoader = InApp07FragmentArgs::class.java.classLoader

            val iAPFlowModel: IAPFlowModel?
            val position: RemoteConfigCenter.Position?
            if (!bundle.containsKey("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(IAPFlowModel::class.java) || Serializable::class.java.isAssignableFrom(
                    IAPFlowModel::class.java
                )
            ) {
                // A key stored with a null value passes containsKey but is still rejected next,
                // since model is non-null.
                iAPFlowModel = bundle["model"] as IAPFlowModel?
                if (iAPFlowModel == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                } else if (bundle.containsKey("position")) {
                    if (Parcelable::class.java.isAssignableFrom(RemoteConfigCenter.Position::class.java) || Serializable::class.java.isAssignableFrom(
                            RemoteConfigCenter.Position::class.java
                        )
                    ) {
                        // A value of the wrong type under this key fails the cast with
                        // ClassCastException, not the IllegalArgumentException used for nulls.
                        position = bundle["position"] as RemoteConfigCenter.Position?
                        if (position == null) {
                            throw IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.")
                        } else {
                            return InApp07FragmentArgs(iAPFlowModel, position)
                        }
                    } else {
                        throw UnsupportedOperationException(RemoteConfigCenter.Position::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw UnsupportedOperationException(IAPFlowModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
