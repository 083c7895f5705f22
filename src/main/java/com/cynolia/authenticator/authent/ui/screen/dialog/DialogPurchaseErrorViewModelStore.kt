/*
 * Returns the lazily resolved owner's ViewModelStore; a non-ViewModelStoreOwner makes the cast
 * throw.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import androidx.lifecycle.ViewModelStoreOwner

class DialogPurchaseErrorViewModelStore(private val lazyOwner: Lazy<Any>) :
    () -> Any {

    override fun invoke(): Any {
        return (lazyOwner.value as ViewModelStoreOwner).viewModelStore
    }
}
