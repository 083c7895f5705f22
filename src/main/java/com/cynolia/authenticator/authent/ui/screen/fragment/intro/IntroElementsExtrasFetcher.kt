/*
 * Yields the creation extras of a lazily resolved owner, or CreationExtras.Empty when the owner
 * has no default factory.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class IntroElementsExtrasFetcher(
	private val ownerLazy: Lazy<Any>,
) : () -> Any {
	override fun invoke(): Any {
		// A ClassCastException is thrown here if the owner is not a ViewModelStoreOwner.
		val owner = ownerLazy.value as ViewModelStoreOwner
		return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
	}
}
