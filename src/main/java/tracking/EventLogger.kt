package tracking

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/** The paywalls' analytics: events go to Firebase Analytics under their names. */
object EventLogger {
    @JvmStatic
    fun getInstance(): EventLogger = this

    fun logEvent(params: Bundle?, name: String) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(name, params)
    }
}
