package com.simple.ezad.adapter

import com.google.android.gms.ads.AdRequest

/**
 * Used as a lazy initializer, so each adapter builds its request once.
 */
internal object AdRequestProvider : () -> AdRequest {
    override fun invoke(): AdRequest {
        // Default ad request built from a fresh builder
        val admobRequest = AdRequest.Builder().build()
        return admobRequest
    }
}
