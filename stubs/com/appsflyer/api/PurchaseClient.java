// Stand-in for com.appsflyer.api.PurchaseClient (AppsFlyer purchase connector; af-android-sdk 6.13.0
// lacks it): only the listener and data-source types the app implements.
package com.appsflyer.api;

import java.util.List;
import java.util.Map;

/** The AppsFlyer purchase connector. */
public interface PurchaseClient {
    /** Told the result of validating an in-app purchase. */
    interface InAppPurchaseValidationResultListener {
        void onResponse(Map<String, String> result);

        void onFailure(String result, Throwable error);
    }

    /** Told the result of validating a subscription purchase. */
    interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Map<String, String> result);

        void onFailure(String result, Throwable error);
    }

    /** Gives extra parameters to log with new subscription purchases. */
    interface SubscriptionPurchaseEventDataSource {
        Map<String, String> onNewPurchases(List<?> purchases);
    }

    /** Gives extra parameters to log with new in-app purchases. */
    interface InAppPurchaseEventDataSource {
        Map<String, String> onNewPurchases(List<?> purchases);
    }
}
