/*
 * Navigation action for R.id.actionToIap07Dialog that carries an IAPFlowModel and a Position, both
 * non-null, under the keys "model" and "position".
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import java.io.Serializable

data class ActionToIap07Dialog(
    val model: IAPFlowModel,
    val position: Position
) : NavDirections {
    /**
     * Fixed per class and outside the constructor, so it plays no part in equals, hashCode or
     * toString.
     */
    override val actionId: Int = R.id.actionToIap07Dialog
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Each put is chosen by the argument's class: Parcelable first, then Serializable,
            // else UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(IAPFlowModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The position check runs only after the model was stored, and a failure here discards
            // that Bundle.
            if (Parcelable::class.java.isAssignableFrom(Position::class.java)) {
                result.putParcelable("position", this.position as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Position::class.java)) {
                result.putSerializable("position", this.position as Serializable)
            } else {
                throw UnsupportedOperationException(Position::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Each access builds a fresh Bundle, so changes one caller makes to it never show up
            // in the next read.
            return result
        }
}
