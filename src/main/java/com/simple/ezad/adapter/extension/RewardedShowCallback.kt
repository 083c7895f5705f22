package com.simple.ezad.adapter.extension

import com.simple.ezad.adapter.AdmobConsentAdapter
import app.ui.callback.AdValueListener
import app.ui.callback.SwitchCallback

/**
 * Retries the rewarded show after a load finishes; the loaded flag is ignored and false is passed
 * as the first argument.
 */
class RewardedShowCallback(
    private val adapter: AdmobConsentAdapter,
    private val onCompletion: SwitchCallback,
    private val handleAdPaidEvent: AdValueListener
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        adapter.showRewardVideo(false, onCompletion, handleAdPaidEvent)
    }
}
