/*
 * Wraps a Mobile Ads AdValue in a data class whose equality follows it.
 */
package app.ads

import com.google.android.gms.ads.AdValue as Money

data class AdmobAdValue(val value: Money)
