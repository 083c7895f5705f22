/*
 * Gathers BottomDialogIAP05's parameterless callbacks into one class, with kind choosing the
 * branch. Kinds 1 to 3 store a selection index of 0, 1 or 2 in viewModel.counter, and kind 0 buys
 * the product at the stored index. If nothing has been stored yet, kind 0 buys index 0. Kinds 7
 * and above return values instead of Unit.
 */
package app.ui.hilt

import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIAP05

/**
 * No-argument actions of [BottomDialogIAP05]; [kind] selects which one runs.
 */
class Iap05DialogAction(private val owner: BottomDialogIAP05, private val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // counter.value is cast to Int?, and the elvis operator turns null into 0.
                owner.purchaseProductAt(owner.viewModel.counter.value as Int? ?: 0)
                return Unit
            }

            1 -> {
                owner.viewModel.counter.value = 0
                return Unit
            }

            2 -> {
                owner.viewModel.counter.value = 1
                return Unit
            }

            3 -> {
                owner.viewModel.counter.value = 2
                return Unit
            }

            4 -> {
                owner.dismiss()
                return Unit
            }

            5 -> {
                owner.openTerms()
                return Unit
            }

            6 -> {
                owner.openPolicy()
                return Unit
            }

            // Kind 7 returns the flow model, and every kind above 7 returns the position.
            7 -> return owner.getFlowModel()
            else -> return owner.getPosition()
        }

    }
}
