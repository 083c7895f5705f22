/*
 * Shows the rewarded ad once loading ends, ignoring loaded; loadIfMissing false makes a failed
 * load complete with false instead of loading again.
 */
package com.simple.ezad.adapter.extension

import com.simple.ezad.adapter.AdmobConsentAdapter
import app.ads.AdmobAdValue

class RewardedShowCallback(
    private val adapter: AdmobConsentAdapter,
    private val onCompletion: (Boolean) -> Unit,
    private val handleAdPaidEvent: (AdmobAdValue) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        adapter.showRewardedAd(false, onCompletion, handleAdPaidEvent)
    }
}
