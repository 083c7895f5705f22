package app.recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches the activity being recreated so that the old instance is stopped when the platform
 * skips that (AndroidX core's LifecycleCheckCallbacks).
 */
class LifecycleCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated, set on the main thread once recreation starts. */
    @JvmField
    var currentlyRecreatingToken: Any? = null

    private var activity: Activity? = activity
    private val recreatingHashCode = activity.hashCode()
    private var started = false
    private var destroyed = false
    private var stopQueued = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (this.activity === activity) {
            started = true
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        if (destroyed && !stopQueued && !started &&
            RecreatorHelper.queueOnStop(currentlyRecreatingToken, recreatingHashCode, activity)
        ) {
            stopQueued = true
            currentlyRecreatingToken = null
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }
}

/** Hands the recreating activity's token to its lifecycle callbacks on the main thread. */
class TokenTask(
    @JvmField val callbacks: LifecycleCallbacks,
    @JvmField val kind: Int,
    @JvmField val token: Any?,
) : Runnable {
    override fun run() {
        callbacks.currentlyRecreatingToken = token
    }
}
