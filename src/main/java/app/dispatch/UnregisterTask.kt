package app.dispatch

import android.app.Application

/** Unregisters activity lifecycle callbacks from the application (after an activity recreation). */
class UnregisterTask(
    @JvmField val application: Application,
    @JvmField val kind: Int,
    @JvmField val callbacks: Application.ActivityLifecycleCallbacks,
) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
