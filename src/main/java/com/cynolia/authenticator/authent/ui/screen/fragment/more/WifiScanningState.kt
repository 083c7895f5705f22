/*
 * Pairs each stage of the Wi-Fi check with the drawable and string resources shown for it, plus a
 * nullable flag that is null while scanning, true for safe and false for unsafe.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more

import com.cynolia.authenticator.authent.R

enum class WifiScanningState(
    val state: Boolean?,
    val icon: Int,
    val title: Int,
    val subTitle: Int,
    val resultText: Int
) {
    /**
     * Used both as the view model's initial scanningState and as the value resetScanUI restores.
     */
    SCANNING(
        state = null,
        icon = R.drawable.ic_wifi_scan,
        title = R.string.scanning_ellipsis,
        subTitle = R.string.checking_security_of_the_current_wi_fi_please_wait,
        resultText = R.string.scanning_label
    ),
    SAFE(
        state = true,
        icon = R.drawable.ic_wifi_safe,
        title = R.string.wi_fi_is_safe,
        subTitle = R.string.scan_completed_successfully_this_wi_fi_appears_to_be_secured,
        resultText = R.string.secured
    ),
    UNSAFE(
        state = false,
        icon = R.drawable.ic_wifi_danger,
        title = R.string.wi_fi_is_not_safe,
        subTitle = R.string.scan_completed_successfully_this_wi_fi_is_not_secure,
        resultText = R.string.not_secure
    )
}
