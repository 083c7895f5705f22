/*
 * Parameterless callbacks of InApp05Fragment, with kind choosing the branch. Kind 0 always buys
 * the product at index 0, while the IAP05 dialog actions read a stored selection. Kinds 5 and
 * above return the flow model or the position.
 */
package app.ui.hilt

import com.cynolia.authenticator.authent.ui.screen.iap.iap05.InApp05Fragment

/**
 * No-argument actions of [InApp05Fragment]; [kind] selects which one runs.
 */
class InApp05DialogAction(private val fragment: InApp05Fragment, private val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The index is fixed at 0 and does not depend on any selection.
                fragment.purchaseProductAt(0)
                return Unit
            }

            1 -> {
                fragment.dispatchPrimaryAction()
                return Unit
            }

            2 -> {
                fragment.openTerms()
                return Unit
            }

            3 -> {
                fragment.onCloseClick()
                return Unit
            }

            4 -> {
                fragment.openPolicy()
                return Unit
            }

            // Kind 5 returns the flow model, and every kind above 5 returns the position.
            5 -> return fragment.getFlowModel()
            else -> return fragment.getPosition()
        }

    }
}
