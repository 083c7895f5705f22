/*
 * Builds the navigation step that opens the in-app purchase screen tied to R.id.actionToIap09,
 * carrying a purchase-flow model and a position. The navigation controller reads actionId to pick
 * the route and arguments to fill the destination's bundle.
 */
package actions

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import java.io.Serializable

data class ActionToIap09(
    val model: IAPFlowModel,
    val position: Position
) : NavDirections {
    override val actionId: Int = R.id.actionToIap09
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested before Serializable, so a type implementing both goes in as a
            // parcelable; a type implementing neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(IAPFlowModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Position::class.java)) {
                result.putParcelable("position", this.position as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Position::class.java)) {
                result.putSerializable("position", this.position as Serializable)
            } else {
                throw UnsupportedOperationException(Position::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Each read builds a new bundle holding the two keys "model" and "position".
            return result
        }
}
