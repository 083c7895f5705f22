/*
 * Computes the current and next code for each record and streams each updated record through the
 * channel, then closes it. TOTP and STEAM take time slices from the record's period. HOTP takes
 * the stored counter and the counter plus one. A record with an empty secret gets emptyCode. The
 * remaining seconds and the progress come from the gateway's time provider.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.data.roomdb.AuthType
import com.cynolia.authenticator.authent.data.roomdb.Code
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.emptyCode
import kotlinx.coroutines.channels.ProducerScope
import app.otp.OtpHelper

/**
 * Load otp code process data and stream them via Channel
 */
internal suspend fun ProducerScope<OtpAuthDB>.sendCodeProcessData(
    viewModel: OtpDataCrudViewModel,
    otpAuths: List<OtpAuthDB>,
) {
    // An empty list returns here without closing the channel.
    if (otpAuths.isEmpty()) return
    for (oldOtpAuth in otpAuths) {
        val controller = viewModel.authenticatorController
        val timeProvider = controller.gateway.timeProvider

        var timeSlice1 = 0L
        var timeSlice2 = 0L
        with(oldOtpAuth) {
            val nowSecond = System.currentTimeMillis()
            when (oldOtpAuth.authType) {
                AuthType.TOTP, AuthType.STEAM -> {
                    // nowSecond holds milliseconds. At 65,000 ms with period 30 the slice is 2,
                    // and the next slice adds one period: 95,000 / 1000 / 30 = 3.
                    timeSlice1 = nowSecond / 1000 / period
                    timeSlice2 = (nowSecond + 1000L * period) / 1000 / period
                }

                AuthType.HOTP -> {
                    // A null counter counts as 1, so the codes use counters 1 and 2.
                    timeSlice1 = (this.hotpCounter ?: 1).toLong()
                    timeSlice2 = (this.hotpCounter ?: 1) + 1L
                }
            }
            val token: Code

            if (this.secret.isEmpty()) {
                token = emptyCode
            } else {
                val time = this.period * 1000
                // Time left in the current period. With period 30 at 65,000 ms: time = 30,000,
                // remainder = 5,000, mil = 25,000, second = 26, progress = 26/30 ≈ 0.87.
                val mil = time - (timeProvider.getCurrentTimeMillis().toLong() % time)
                val second = mil / 1000 + 1
                val progress = second.toFloat() / period
                var code1 = OtpHelper.generateOtp(this, timeSlice1)
                var code2 = OtpHelper.generateOtp(this, timeSlice2)
                when (authType) {
                    AuthType.TOTP, AuthType.HOTP -> {
                    }

                    AuthType.STEAM -> {
                        // Only STEAM converts the generated values; TOTP and HOTP keep them
                        // unchanged.
                        code1 = OtpHelper.toSteamCode(code1)
                        code2 = OtpHelper.toSteamCode(code2)
                    }
                }
                token = Code(code1, code2, second.toInt(), progress)
            }
            // the record itself carries the new code
            oldOtpAuth.token = oldOtpAuth.copy(token = token).token
            send(oldOtpAuth)
        }
    }
    close()
}
