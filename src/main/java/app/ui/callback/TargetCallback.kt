package app.ui.callback

import app.ads.AdmobAdValue
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter

/**
 * Paid-event handler of an ad loaded ahead by the flow center ([target]; kind 5: the native ad):
 * the ad's revenue goes to AppsFlyer.
 */
class TargetCallback(private val target: Any?, private val kind: Int) : (AdmobAdValue) -> Unit {
    override fun invoke(value: AdmobAdValue) {
        (target as IAPFlowCenter).appsFlyer.logAdRevenue(value)
    }
}
