/*
 * Results that addPassword sends: stored, duplicate found, or cancelled.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

enum class AddPwDataResult {
    SUCCESS,
    DUPLICATE,
    CANCEL
}
