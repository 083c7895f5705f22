/*
 * Wraps a fixed Fragment in a function returning that same instance.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import androidx.fragment.app.Fragment

class DialogPurchaseErrorFragmentOwner(private val fragment: Fragment) :
    () -> Fragment {

    override fun invoke(): Fragment = fragment
}
