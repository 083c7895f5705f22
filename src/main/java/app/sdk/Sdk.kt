package app.sdk

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

/** The Facebook SDK's global state. */
object SdkContext {
    /** The application context the SDK was started with. */
    @JvmStatic
    fun applicationContext(): Context = FacebookSdk.getApplicationContext()
}

/** A Graph API request of the Facebook SDK. */
typealias SdkRequest = GraphRequest

/** Runs the request on this thread and returns its response. */
fun GraphRequest.execute(): GraphResponse = executeAndWait()

/** The JSON object of the response, if it has one. */
val GraphResponse.json: JSONObject? get() = jsonObject

/** A session tracker whose pending events are sent when it is flushed. */
class SessionTracker {
    private val pending = ArrayList<Runnable>()

    /** Queues an event to send. */
    @Synchronized
    fun add(event: Runnable) {
        pending.add(event)
    }

    /** Sends the pending events in order. */
    fun flushPending() {
        val events = synchronized(this) { ArrayList(pending).also { pending.clear() } }
        for (event in events) {
            event.run()
        }
    }
}
