package app.advertising

/**
 * An ad loader's controller (Google Mobile Ads internals, not served): the host executor its
 * reward step runs on and the listener that step tells (TaskRunnable type 4).
 */
class AdController(@JvmField val adHost: Any?, @JvmField val rewardListener: Runnable?)

/** The controller's reward step: tells the controller's reward listener. */
class AdRewardTask(@JvmField val kind: Int, @JvmField val controller: AdController) : Runnable {
    override fun run() {
        controller.rewardListener?.run()
    }
}
