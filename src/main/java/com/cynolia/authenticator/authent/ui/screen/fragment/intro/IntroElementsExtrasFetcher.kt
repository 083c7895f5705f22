package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import D8.LazyValue
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import u0.EmptyCreationExtras

class IntroElementsExtrasFetcher(
	private val ownerLazy: LazyValue,
) : () -> Any {
	override fun invoke(): Any {
		val owner = ownerLazy.getValue() as ViewModelStoreOwner
		// An owner without a default factory gets empty creation extras instead of failing.
		return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyCreationExtras.INSTANCE
	}
}
