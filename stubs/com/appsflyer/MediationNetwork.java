// Stand-in for com.appsflyer.MediationNetwork (AppsFlyer SDK 6.15+; af-android-sdk 6.13.0 lacks it):
// only the constant the app uses.
package com.appsflyer;

/** The mediation network an ad revenue came through. */
public enum MediationNetwork {
    GOOGLE_ADMOB
}
