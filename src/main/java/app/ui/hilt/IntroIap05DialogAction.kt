/*
 * Parameterless callbacks of BottomDialogIntroIAP05, with kind choosing the branch; every branch
 * returns Unit. Kinds 1 to 3 store a selection index in viewModel.counter, and kind 0 buys the
 * stored selection, or index 0 if none is stored. Kinds 4, 7 and the default branch end by posting
 * Unit to flowViewModel.events. For kind 4, the post happens only through showIfAllowed.
 */
package app.ui.hilt

import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIntroIAP05

/**
 * No-argument actions of [BottomDialogIntroIAP05]; [kind] selects which one runs.
 */
class IntroIap05DialogAction(private val owner: BottomDialogIntroIAP05, private val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // An unset counter falls back to 0, so the first product is bought.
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
                // The event is posted inside the trailing block, so it runs only if showIfAllowed
                // invokes that block for CLOSE_IAP.
                owner.iapFlowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_IAP) {
                    owner.flowViewModel.events.value = Unit
                }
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

            7 -> {
                // Kind 7 posts the event directly and skips the showIfAllowed check.
                owner.flowViewModel.events.value = Unit
                return Unit
            }

            else -> {
                // Every kind above 7 does the same as kind 7.
                owner.flowViewModel.events.value = Unit
                return Unit
            }
        }

    }
}
