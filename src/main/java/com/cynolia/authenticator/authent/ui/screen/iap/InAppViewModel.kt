package com.cynolia.authenticator.authent.ui.screen.iap

import app.storage.CountdownStorage
import base.BaseViewModel

/**
 * The sale-off offer's state (InApp08): its countdown starts over (a new offer, stored afresh)
 * once the stored one has run out, and otherwise goes on from the stored expiry.
 */
class InAppViewModel : BaseViewModel() {
    val isReset: Boolean get() = System.currentTimeMillis() > CountdownStorage.expiry
}
