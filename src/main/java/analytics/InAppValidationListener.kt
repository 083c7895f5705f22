/*
 * Receives AppsFlyer in-app purchase validation results. It ignores successful responses and
 * prints the throwable of any failure.
 */
package analytics

import com.appsflyer.api.PurchaseClient

class InAppValidationListener :  PurchaseClient.InAppPurchaseValidationResultListener{
    override fun onResponse(p0: MutableMap<String, String>?) {
    }

    override fun onFailure(p0: String, p1: Throwable?) {
        p1?.printStackTrace()
    }
}
