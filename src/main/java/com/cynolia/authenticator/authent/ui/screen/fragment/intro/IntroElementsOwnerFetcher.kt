/*
 * Returns the wrapped fragment itself as the view-model owner on every call.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.fragment.app.Fragment

class IntroElementsOwnerFetcher(
	private val fragment: Fragment,
) : () -> Any {
	override fun invoke(): Any = fragment
}
