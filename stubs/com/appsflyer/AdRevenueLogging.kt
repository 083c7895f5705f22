// Stand-in for AppsFlyerLib.logAdRevenue(AFAdRevenueData, Map) (AppsFlyer SDK 6.15+; af-android-sdk
// 6.13.0, which is served, lacks it and its class can't take a new member): an extension that writes
// the revenue to the log.
package com.appsflyer

import android.util.Log

/** Logs one ad impression's revenue with its extra parameters. */
fun AppsFlyerLib.logAdRevenue(adRevenueData: AFAdRevenueData, additionalParameters: Map<String, Any>?) {
    Log.i("AppsFlyer", "ad revenue: $adRevenueData $additionalParameters")
}
