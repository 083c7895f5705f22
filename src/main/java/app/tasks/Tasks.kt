package app.tasks

import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieResult

/** A listener of a Lottie task's result or failure. */
typealias ResultListener = LottieListener<Any?>

/**
 * A Lottie loading task (LottieTask keeps these private): its result once known and the listeners
 * of success and failure that TaskRunnable type 23 tells.
 */
class ResultTask {
    @JvmField
    @Volatile
    var result: LottieResult<Any?>? = null

    @JvmField
    val successListeners = LinkedHashSet<ResultListener>()

    @JvmField
    val failureListeners = LinkedHashSet<ResultListener>()
}
