/*
 * Lists the seven ad formats, from banners to app-open ads.
 */
package com.simple.ezad

enum class AdUnit {
    BANNER,
    COLLAPSIBLE_BANNER,
    INTERSTITIAL,
    REWARD_VIDEO,
    REWARD_INTERSTITIAL,
    NATIVE,
    APP_OPEN
}
