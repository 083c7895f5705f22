/*
 * Sends each ad revenue value to two places: the service's appsFlyer revenue logger and
 * AdValueTracker, which gets a format label picked by the adFormat code set in the constructor.
 * Codes 0 and 1 both use INTERSTITIAL, 2 uses REWARDED, 3 uses APP_OPEN, and 4 or any other code
 * uses NATIVE. The adInfo argument is never read.
 */
package app.ui.callback

import app.ads.AdmobAdValue
import app.ads.model.AdInfo
import app.tracking.AdValueTracker
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import kotlin.jvm.functions.Function2

class AdValueListener(private val service: IAPFlowCenter, private val adFormat: Int) : Function2<AdmobAdValue, AdInfo, Unit> {
    override fun invoke(adValue: AdmobAdValue, adInfo: AdInfo) {
        when (adFormat) {
            0 -> {
                service.appsFlyer.logAdRevenue(adValue)
                AdValueTracker.track(adValue, "INTERSTITIAL")
            }

            1 -> {
                service.appsFlyer.logAdRevenue(adValue)
                AdValueTracker.track(adValue, "INTERSTITIAL")
            }

            2 -> {
                service.appsFlyer.logAdRevenue(adValue)
                AdValueTracker.track(adValue, "REWARDED")
            }

            3 -> {
                service.appsFlyer.logAdRevenue(adValue)
                AdValueTracker.track(adValue, "APP_OPEN")
            }
            4 -> {

                // Code 4 calls the tracker before the revenue log, while every other branch logs
                // revenue first.
                AdValueTracker.track(adValue, "NATIVE")
                service.appsFlyer.logAdRevenue(adValue)
            }

            else -> {
                service.appsFlyer.logAdRevenue(adValue)
                AdValueTracker.track(adValue, "NATIVE")
            }
        }
    }
}
