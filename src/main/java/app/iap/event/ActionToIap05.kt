/*
 * Navigation action identified by R.id.actionToIap05 that hands an IAPFlowModel and a Position to
 * its destination. Each read of arguments builds a new Bundle, storing the model under "model" and
 * the position under "position".
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import java.io.Serializable

data class ActionToIap05(
    val model: IAPFlowModel,
    val position: Position
) : NavDirections {
    override val actionId: Int = R.id.actionToIap05
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Both checks look at the declared class, not the runtime value, so the same branch
            // runs for every instance; Parcelable takes priority over Serializable.
            if (Parcelable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(IAPFlowModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // If the Position class implements neither interface, the getter throws after the
            // model was already written, and the whole Bundle is lost.
            if (Parcelable::class.java.isAssignableFrom(Position::class.java)) {
                result.putParcelable("position", this.position as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Position::class.java)) {
                result.putSerializable("position", this.position as Serializable)
            } else {
                throw UnsupportedOperationException(Position::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
