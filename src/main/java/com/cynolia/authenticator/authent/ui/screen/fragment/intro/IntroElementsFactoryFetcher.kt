package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import D8.LazyValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class IntroElementsFactoryFetcher(
	private val fragment: Fragment,
	private val ownerLazy: LazyValue,
) : () -> Any {
	override fun invoke(): Any {
		val owner = ownerLazy.getValue() as ViewModelStoreOwner
		// If the owner gives no default factory, the fragment's own default factory is used
		// instead.
		return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
	}
}
