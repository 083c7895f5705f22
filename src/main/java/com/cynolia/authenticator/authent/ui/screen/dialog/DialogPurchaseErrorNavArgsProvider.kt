/*
 * Yields the fragment's arguments Bundle on each call, throwing IllegalStateException when none
 * were set.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment

class DialogPurchaseErrorNavArgsProvider(private val fragment: Fragment) :
    () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
