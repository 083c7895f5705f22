/*
 * Supplies CreationExtras for a ViewModel lookup, taken from the lazily resolved owner when it
 * offers defaults, otherwise CreationExtras.Empty.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DialogPurchaseErrorCreationExtras(private val lazyOwner: Lazy<Any>) :
    () -> Any {

    override fun invoke(): Any {
        val owner = lazyOwner.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
