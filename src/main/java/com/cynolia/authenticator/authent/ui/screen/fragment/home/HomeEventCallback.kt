/*
 * Turns a Unit callback into a coroutine on the fragment's lifecycleScope that runs runEventStep.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HomeEventCallback(val fragment: HomeFragment) : (Unit) -> Unit {
	override fun invoke(unit: Unit) {
		fragment.lifecycleScope.launch {
			fragment.runEventStep()
		}
	}
}
