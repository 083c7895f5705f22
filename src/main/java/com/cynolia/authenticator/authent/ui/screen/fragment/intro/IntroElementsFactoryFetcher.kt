/*
 * Yields the view-model factory of a lazily resolved owner: the owner's default factory when it
 * provides one, or else the fragment's default factory.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class IntroElementsFactoryFetcher(
	private val fragment: Fragment,
	private val ownerLazy: Lazy<Any>,
) : () -> Any {
	override fun invoke(): Any {
		val owner = ownerLazy.value as ViewModelStoreOwner
		return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
	}
}
