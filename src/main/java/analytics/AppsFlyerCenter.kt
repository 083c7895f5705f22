/*
 * Sends ad revenue to AppsFlyer and builds extra purchase parameters from the position and
 * iapStyle set on the instance.
 */
package analytics

import android.content.Context
import android.util.Log
import app.ads.AdmobAdValue
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.appsflyer.logAdRevenue
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import java.util.HashMap
import java.util.LinkedHashMap

class AppsFlyerCenter(private val context: Context) {
    private val appsFlyer = AppsFlyerLib.getInstance()
    /**
     * Adds only the names that are not null, position first; when both are null the map is empty.
     */
    fun buildParams(): LinkedHashMap<String, String> {
        val parameters: LinkedHashMap<String, String> = linkedMapOf()
        position?.name?.let { parameters["position_show"] = it }
        iapStyle?.name?.let { parameters["iap_style_id"] = it }
        return parameters
    }

    /**
     * buildParams reads these on every call, so the latest values assigned before a purchase are
     * the ones reported.
     */
    var position: RemoteConfigCenter.Position? = null
    var iapStyle: IAPModel.IAPStyle? = null
    fun logAdRevenue(adValue: AdmobAdValue) {
        if (adValue is AdmobAdValue) {
            // The same map goes to both the custom event and logAdRevenue as extra parameters.
            val eventValues: MutableMap<String, Any> = HashMap()
            eventValues["MediationNetwork"] = "admob"
            eventValues["ecpm_payload"] = "encrypt"
            eventValues["Currency"] = adValue.value.currencyCode as String
            // Micros stay raw here but are divided by 1,000,000 below, so 1,500,000 micros become
            // 1.5 units of currencyCode.
            eventValues["ValueMicros"] = adValue.value.valueMicros
            appsFlyer.logEvent(context, "af_dev_ad_revenue", eventValues)
            appsFlyer.logAdRevenue(
                AFAdRevenueData(
                    "admob",
                    MediationNetwork.GOOGLE_ADMOB,
                    adValue.value.currencyCode as String,
                    adValue.value.valueMicros  * 1.0 / 1000000
                ),
                eventValues
            )
            Log.d(
                TAG, "logAdRevenue() called with: adValue = $adValue ")
        }
    }

    companion object {
        private const val TAG = "AppsFlyerCenter"
    }
}
