/*
 * Each instance is built with a fixed case index, and invoke runs the matching argument lookup or
 * click handler on the given InApp07Fragment, letting one Function0 class serve many fragment
 * actions.
 */
package inapp

import com.cynolia.authenticator.authent.ui.screen.iap.iap07.InApp07Fragment

/**
 * Shared callback for [InApp07Fragment]; [caseIndex] selects which argument lookup
 * or click action is run.
 */
class InApp07Callback(private val fragment: InApp07Fragment,
    private val caseIndex: Int,) : Function0<Any> {
    /**
     * Cases 0 and 3 return a navigation argument; every other case runs an action and returns
     * Unit, and any index below 0 or above 9 opens the policy.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> return this@InApp07Callback.fragment.navArgs.value.model
            1 -> this@InApp07Callback.fragment.dispatchPrimaryAction()
            2 -> this@InApp07Callback.fragment.dispatchPrimaryAction()
            3 -> return this@InApp07Callback.fragment.navArgs.value.position
            4 -> this@InApp07Callback.fragment.viewModel().selectedProduct.value = 0
            5 -> this@InApp07Callback.fragment.viewModel().selectedProduct.value = 1
            6 -> this@InApp07Callback.fragment.viewModel().selectedProduct.value = 2
            7 -> {
                // With no product selected yet, index 1 is purchased, so null becomes
                // purchaseProductAt(1).
                val integer = this@InApp07Callback.fragment.viewModel().selectedProduct.value
                this@InApp07Callback.fragment.purchaseProductAt(integer ?: 1)
            }

            8 -> this@InApp07Callback.fragment.onCloseClick()
            9 -> this@InApp07Callback.fragment.openTerms()

            else -> this@InApp07Callback.fragment.openPolicy()
        }

        return kotlin.Unit
    }
}
