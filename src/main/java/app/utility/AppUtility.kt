package app.utility

import android.app.Activity
import android.view.View
import com.facebook.appevents.internal.AppEventUtility

/** The Facebook SDK's app-event helpers. */
object AppUtility {
    /** True on an emulator, reported in the app-indexing session's device info. */
    @JvmStatic
    fun extinfoFlag(): Boolean = AppEventUtility.isEmulator()

    /** The root view of the activity's window, or null. */
    @JvmStatic
    fun rootView(activity: Activity?): View? = AppEventUtility.getRootView(activity)
}
