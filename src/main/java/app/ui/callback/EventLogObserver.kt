/*
 * Observer that writes ad lifecycle events to the debug log under the tag "IAPFlowCenter".
 * eventType only picks the message prefix: 0 for app-open, 1 for interstitial, and any other value
 * for native. Each incoming value is cast to a nullable AdEvent, so a null value logs nothing and
 * a value that is not an AdEvent makes the cast throw. CallRequest and CallShow are single
 * instances matched by equality, while the other events are matched by type.
 */
package app.ui.callback

import android.util.Log
import androidx.lifecycle.Observer
import app.ads.events.AdClickEvent
import app.ads.events.AdDismissedEvent
import app.ads.events.AdErrorEvent
import app.ads.events.AdEvent
import app.ads.events.AdLoadingEvent
import app.ads.events.AdRequestResultEvent

class EventLogObserver(private val eventType: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(eventType){
            0 -> {
                val event = value as AdEvent?
                event?.let {
                    // The first matching condition wins, and because this when has no else, an
                    // event that fits no case is dropped without a log line.
                    when {
                        it == AdLoadingEvent.CallRequest -> Log.d("IAPFlowCenter", "appOpenEventBI returned: CallRequest")
                        it is AdRequestResultEvent -> Log.d("IAPFlowCenter", "appOpenEventBI returned: RequestResult ${it.result}")
                        it == AdLoadingEvent.CallShow -> Log.d("IAPFlowCenter", "appOpenEventBI returned: CallShow")
                        // Error events are written as "ShowResult" and include their result value.
                        it is AdErrorEvent -> Log.d("IAPFlowCenter", "appOpenEventBI returned: ShowResult ${it.result}")
                        it is AdClickEvent -> Log.d("IAPFlowCenter", "appOpenEventBI returned: Click")
                        it is AdDismissedEvent -> Log.d("IAPFlowCenter", "appOpenEventBI returned: Close")
                    }
                }
            }
            1 -> {
                val event = value as AdEvent?
                event?.let {
                    when {
                        it == AdLoadingEvent.CallRequest -> Log.d("IAPFlowCenter", "interstitialEventBI CallRequest")
                        it is AdRequestResultEvent -> Log.d("IAPFlowCenter", "interstitialEventBI RequestResult ${it.result}")
                        it == AdLoadingEvent.CallShow -> Log.d("IAPFlowCenter", "interstitialEventBI CallShow")
                        it is AdErrorEvent -> Log.d("IAPFlowCenter", "interstitialEventBI ShowResult ${it.result}")
                        it is AdClickEvent -> Log.d("IAPFlowCenter", "interstitialEventBI Click")
                        it is AdDismissedEvent -> Log.d("IAPFlowCenter", "interstitialEventBI Close")
                    }
                }

            }
            else -> {
                // The native branch has no AdDismissedEvent case, so close events are not logged
                // for this type.
                val event = value as AdEvent?
                event?.let {
                    when{
                        it == AdLoadingEvent.CallRequest -> Log.d("IAPFlowCenter", "nativeEventBI returned: CallRequest")
                        it is AdRequestResultEvent -> Log.d("IAPFlowCenter", "nativeEventBI returned: RequestResult ${it.result}")
                        it == AdLoadingEvent.CallShow -> Log.d("IAPFlowCenter", "nativeEventBI returned: CallShow")
                        it is AdErrorEvent -> Log.d("IAPFlowCenter", "nativeEventBI returned: ShowResult ${it.result}")
                        it is AdClickEvent -> Log.d("IAPFlowCenter", "nativeEventBI returned: Click ")
                    }
                }
            }
        }
    }
}
