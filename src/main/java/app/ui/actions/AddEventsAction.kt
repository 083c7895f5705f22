package app.ui.actions

import app.ui.binding.ButtonsFormBinding as DialogRateBinding

/**
 * Star click callback of the rate dialog: variants 0..3 select 1..4 stars, any other variant selects 5.
 */
class AddEventsAction(val target: DialogRateBinding, val variant: Int) : () -> Unit {
    override fun invoke() {
        // Star count is variant plus one, capped at 5; negative variants also select five stars.
        when (variant) {
            0 -> target.setStepIndex(1)
            1 -> target.setStepIndex(2)
            2 -> target.setStepIndex(3)
            3 -> target.setStepIndex(4)
            else -> target.setStepIndex(5)
        }
    }
}
