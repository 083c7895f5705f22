package app.privacy

import android.view.View
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils

/** Leaves out views that hold sensitive user data (the Facebook SDK's check). */
object ViewFilter {
    @JvmStatic
    fun shouldSkip(view: View): Boolean = SensitiveUserDataUtils.isSensitiveUserData(view)
}
