/*
 * Groups Google UMP consent information and default request parameters with the stored
 * purpose-consent string read through PreferencesCenter.
 */
package com.simple.ezad

import android.content.Context
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentRequestParameters

class UMPCenter(
    val context: Context,
) {
    /**
     * Lazy, so preferences are opened only on the first read of userConsentChoice.
     */
    private val preferencesCenter by lazy { PreferencesCenter(context) }
    val consentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    val requestParameters = ConsentRequestParameters.Builder().build()
    /**
     * Re-read from preferences on each access, never cached.
     */
    val userConsentChoice: String
        get() = preferencesCenter.getString(PreferencesCenter.Information.USER_CONSENT_CHOICE)
}
