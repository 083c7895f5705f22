package com.simple.ezad

import android.content.Context
import com.google.android.ump.UserMessagingPlatform
import payload.PayloadParser

class UMPCenter(
    val context: Context,
) {
    private val preferencesCenter by lazy { PreferencesCenter(context) }
    /**
     * Fetched at construction, while the preferences helper is built lazily.
     */
    private val consentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    private val consentHelper = PayloadParser { 0 }
    /**
     * Read again on every access, so it reflects the latest stored choice.
     */
    val userConsentChoice: String
        get() = preferencesCenter.getString(PreferencesCenter.Information.USER_CONSENT_CHOICE)
}
