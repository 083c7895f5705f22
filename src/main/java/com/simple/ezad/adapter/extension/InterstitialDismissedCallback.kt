package com.simple.ezad.adapter.extension

/**
 * Completion for reloading the Interstitial ad after it has been dismissed; the result is ignored.
 */
internal val InterstitialDismissedCallback = { loaded: Boolean ->
}
