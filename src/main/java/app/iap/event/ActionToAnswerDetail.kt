/*
 * Navigation action to an answer-detail screen that passes one non-null TutorialQuestions value
 * under the key "question".
 */
package app.iap.event

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.data.TutorialQuestions
import java.io.Serializable

data class ActionToAnswerDetail(
    val question: TutorialQuestions
) : NavDirections {
    override val actionId: Int = R.id.actionToAnswerDetail
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The class alone decides which put call runs: Parcelable first, then Serializable;
            // otherwise the getter throws UnsupportedOperationException on every access.
            if (Parcelable::class.java.isAssignableFrom(TutorialQuestions::class.java)) {
                result.putParcelable("question", this.question as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TutorialQuestions::class.java)) {
                result.putSerializable("question", this.question as Serializable)
            } else {
                throw UnsupportedOperationException(TutorialQuestions::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Each call returns a newly built Bundle, not a cached one.
            return result
        }
}
