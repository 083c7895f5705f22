/*
 * After 200 ms shows the popup at the window top, dismissing it two seconds later.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import android.view.Gravity
import kotlinx.coroutines.delay

internal suspend fun TextMessagePopup.showAndDismiss() {
    delay(200)
    showAtLocation(anchorView, Gravity.TOP, 0, 0)
    delay(2000)
    dismiss()
}
