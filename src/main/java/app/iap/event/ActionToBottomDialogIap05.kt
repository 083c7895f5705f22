/*
 * Navigation action identified by R.id.actionToBottomDialogIap05 that carries an IAPFlowModel and
 * a Position. The arguments getter writes them under "model" and then "position", choosing for
 * each the Parcelable or Serializable put by its class. It builds a new Bundle on every read.
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import java.io.Serializable

data class ActionToBottomDialogIap05(
    val model: IAPFlowModel,
    val position: Position
) : NavDirections {
    override val actionId: Int = R.id.actionToBottomDialogIap05
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putParcelable("model", this.model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IAPFlowModel::class.java)) {
                result.putSerializable("model", this.model as Serializable)
            } else {
                throw UnsupportedOperationException(IAPFlowModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Position is checked independently of the model. If it supports neither interface,
            // the exception is thrown after "model" was put, but that Bundle is discarded, so no
            // partial arguments are returned.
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
