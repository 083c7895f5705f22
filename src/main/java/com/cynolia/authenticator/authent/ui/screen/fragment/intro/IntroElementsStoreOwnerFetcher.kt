/*
 * Calls the producer on each invoke and casts its result to ViewModelStoreOwner, throwing if the
 * result is not one.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.lifecycle.ViewModelStoreOwner

class IntroElementsStoreOwnerFetcher(
	private val ownerProducer: () -> Any,
) : () -> Any {
	override fun invoke(): Any = ownerProducer() as ViewModelStoreOwner
}
