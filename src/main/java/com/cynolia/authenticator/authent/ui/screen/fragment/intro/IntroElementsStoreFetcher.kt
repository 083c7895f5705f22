package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import D8.LazyValue
import androidx.lifecycle.ViewModelStoreOwner

class IntroElementsStoreFetcher(
	private val owner: LazyValue,
) : () -> Any {
	/**
	 * Reads the owner from the lazy value; a non-owner value throws on the cast.
	 */
	override fun invoke(): Any = (owner.getValue() as ViewModelStoreOwner).viewModelStore
}
