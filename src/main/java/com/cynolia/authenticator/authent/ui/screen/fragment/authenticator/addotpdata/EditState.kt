/*
 * Five values, one for each form input used in ManualAddOtpAction: link, account, key, backup code
 * and note.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

enum class EditState {
    LINK,
    ACCOUNT,
    KEY,
    BACKUP_CODE,
    NOTE
}
