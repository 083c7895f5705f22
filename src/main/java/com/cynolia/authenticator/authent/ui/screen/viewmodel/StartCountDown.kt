/*
 * Adds one to countDown each second on the main thread until something else clears
 * countDownStarted.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Count down flow
 */
internal suspend fun OtpDataCrudViewModel.runCountDown() {
    countDownStarted = true
    while (countDownStarted) {
        delay(1000)
        withContext(Dispatchers.Main) {
            // A null countDown stays null.
            countDown.value = countDown.value?.plus(1)
        }
    }
}
