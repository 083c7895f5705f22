/*
 * Delegates to ActivityViewModelHelper.activityCreationExtras with the fragment and an expression
 * label, returning its result as Any.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import androidx.fragment.app.Fragment

class IntroElementsActivityExtrasFetcher(
	private val fragment: Fragment,
) : () -> Any {
	override fun invoke(): Any = ActivityViewModelHelper.activityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras")
}
