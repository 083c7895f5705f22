// Stand-in for a class of AppsFlyer's purchase connector (not served), whose step TaskRunnable type
// 7 runs. The app never starts the connector.
package com.appsflyer.internal.connector.purcahse

/** A purchase-connector step. */
class AFPurchaseConnectorA1v {
    companion object {
        /** Runs the connector's step; the stand-in has nothing to send. */
        @JvmStatic
        fun a(connector: AFPurchaseConnectorA1v) {}
    }
}
