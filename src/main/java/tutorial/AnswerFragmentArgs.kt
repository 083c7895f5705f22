/*
 * Rebuilds the answer page's argument from a navigation Bundle: fromBundle checks the "question"
 * key, reads the serialized TutorialQuestions and wraps it.
 */
package tutorial

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cynolia.authenticator.authent.data.TutorialQuestions

/** The answer page's argument: the question whose answer it shows, under the key "question". */
data class AnswerFragmentArgs(
    val tutorialQuestions: TutorialQuestions
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnswerFragmentArgs {
            // The class loader is set first so the Bundle can resolve the app's own serialized
            // question type when it is read.
            bundle.classLoader = AnswerFragmentArgs::class.java.classLoader
            // A missing key and a null value both throw IllegalArgumentException, with different
            // messages.
            require(bundle.containsKey("question")) { "Required argument \"question\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val question = bundle.getSerializable("question") as TutorialQuestions?
                ?: throw IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.")
            return AnswerFragmentArgs(question)
        }
    }
}
