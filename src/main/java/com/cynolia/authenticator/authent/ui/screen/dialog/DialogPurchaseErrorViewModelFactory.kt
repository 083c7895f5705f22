/*
 * Chooses the ViewModel factory: the lazily resolved owner's default factory when it has one,
 * otherwise the fragment's default factory.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DialogPurchaseErrorViewModelFactory(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<Any>
) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazyOwner.value resolves the owner on first use; a non-ViewModelStoreOwner
        // throws here.
        val hasDefaultViewModelProviderFactory =
            ((lazyOwner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
