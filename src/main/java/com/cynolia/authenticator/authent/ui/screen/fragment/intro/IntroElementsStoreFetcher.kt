/*
 * Returns the view-model store of the lazily resolved owner, and throws if that owner is not a
 * ViewModelStoreOwner.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.lifecycle.ViewModelStoreOwner

class IntroElementsStoreFetcher(
	private val owner: Lazy<Any>,
) : () -> Any {
	override fun invoke(): Any = (owner.value as ViewModelStoreOwner).viewModelStore
}
