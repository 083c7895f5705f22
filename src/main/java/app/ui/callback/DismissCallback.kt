/*
 * Zero-argument callback whose mode decides how a dismissal finishes. Mode 0 does it at once: it
 * sets the service's useInlineAd flag, dismisses the service dialog if there is one, then runs
 * onCompletion. Any other mode calls showIfAllowed with a remote-config position and wraps
 * onCompletion in a CallbackRunner, which gets variant 4 for mode 1, 2 for mode 2, and 3 for the
 * rest.
 */
package app.ui.callback

import app.animation.CallbackRunner
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import java.util.Date

class DismissCallback(private val service : IAPFlowCenter, private val onCompletion : Function0<Unit>, private val mode: Int) : Function0<Unit> {
    /**
     * Ignores time and always chooses mode 0.
     */
    constructor(time : Long, service : IAPFlowCenter, onCompletion : Function0<Unit>) : this(service, onCompletion, 0)

    override fun invoke() {
        when(mode){
            0 -> {
               val currentTimeMillis = Date().time
                service.useInlineAd = true
                    service.dialog?.dismiss()
                    onCompletion()
            }

            1 ->
                service.showIfAllowed(
                    RemoteConfigCenter.Position.CLOSE_ADD_OR_IAP_ADD_PASSWORD,
                    CallbackRunner(onCompletion,4)
                )

            2 -> {
                service.showIfAllowed(
                    RemoteConfigCenter.Position.SALE_OFF,
                    CallbackRunner(onCompletion,2)
                )

            }

            else -> {
                service.showIfAllowed(
                    RemoteConfigCenter.Position.CLOSE_ADD_OR_IAP_ADD_2FA_CODE,
                    CallbackRunner(onCompletion,3)
                )

            }
        }
    }

}
