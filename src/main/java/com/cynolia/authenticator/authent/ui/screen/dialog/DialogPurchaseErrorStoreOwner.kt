/*
 * Casts an untyped supplier's result to ViewModelStoreOwner on every call, throwing
 * ClassCastException otherwise.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import androidx.lifecycle.ViewModelStoreOwner

class DialogPurchaseErrorStoreOwner(private val owner: () -> Any) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return owner() as ViewModelStoreOwner
    }
}
