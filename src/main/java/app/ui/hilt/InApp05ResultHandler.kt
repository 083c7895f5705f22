/*
 * One-argument callbacks of InApp05Fragment. Kind 0 buys the product at the received index, and
 * any other kind ignores its argument and dispatches the primary action.
 */
package app.ui.hilt

import com.cynolia.authenticator.authent.ui.screen.iap.iap05.InApp05Fragment

/**
 * One-argument handlers of [InApp05Fragment]; [kind] selects which one runs.
 */
class InApp05ResultHandler(private val fragment: InApp05Fragment, private val kind: Int) : Function1<Any?, Unit> {
    override operator fun invoke(result: Any?): Unit {
        when (kind) {
            0 -> {
                // A null argument falls back to index 0, and a non-Int argument throws
                // ClassCastException.
                fragment.purchaseProductAt(result as Int? ?: 0)
                return Unit
            }

            else -> {
                fragment.dispatchPrimaryAction()
                return Unit
            }
        }

    }
}
