/*
 * Navigation action for R.id.actionToIap05Dialog that carries the same two arguments and keys as
 * ActionToIap05: an IAPFlowModel under "model" and a Position under "position".
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import java.io.Serializable

data class ActionToIap05Dialog(
    val model: IAPFlowModel,
    val position: Position
) : NavDirections {
    /**
     * Not a constructor parameter, so two instances with equal model and position are equal
     * regardless of this id.
     */
    override val actionId: Int = R.id.actionToIap05Dialog
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is preferred over Serializable, and the choice depends on the
            // IAPFlowModel class only.
            if (Parcelable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(IAPFlowModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Position gets its own check, so the two arguments may be stored through different
            // put methods, for example a Parcelable model with a Serializable position.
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
