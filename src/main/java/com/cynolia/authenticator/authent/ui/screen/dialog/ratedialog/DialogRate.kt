/*
 * A star-rating dialog: tapping a star stores its number in the binding's stepIndex. The right
 * button records the pick in preferences for a rating of 3 or less, or calls openActivityWithLink
 * for 4 or 5. The left button only records the pick. Both buttons then close the dialog.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog.ratedialog

import androidx.fragment.app.viewModels
import app.ui.binding.ButtonsFormBinding
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import dialogs.BindingDialog
import dialogs.RateViewModel
import javax.inject.Inject
import extensions.setDebouncedClick as setSafeOnClickListener

class DialogRate : BindingDialog<ButtonsFormBinding, RateViewModel>() {
    private val viewModel by viewModels<RateViewModel>()

    @Inject
    lateinit var preferencesCenter: PreferencesCenter

    override fun getThemeRes(): Int {
        return 2131951853
    }

    override fun getLayoutRes(): Int {
        return 2131558462
    }

    override fun provideViewModel(): RateViewModel {
        return viewModel
    }

    override fun setupBinding(binding: ButtonsFormBinding) {
        // Starts at five stars, so pressing the right button without tapping a star takes the link
        // branch.
        binding.stepIndex = 5
    }

    override fun bindViews(binding: ButtonsFormBinding) {
        binding.star1.setSafeOnClickListener { binding.setStepIndex(1) }
        binding.star2.setSafeOnClickListener { binding.setStepIndex(2) }
        binding.star3.setSafeOnClickListener { binding.setStepIndex(3) }
        binding.star4.setSafeOnClickListener { binding.setStepIndex(4) }
        binding.star5.setSafeOnClickListener { binding.setStepIndex(5) }
        binding.buttonRight.setSafeOnClickListener {
            // Example: star 3 gives stepIndex 3 and calls setStarPick(true); star 4 opens the link
            // and never calls setStarPick.
            if (binding.stepIndex <= 3) {
                preferencesCenter.setStarPick(true)
            } else {
                openActivityWithLink(context = this.requireContext())
            }
            dismiss()
        }

        binding.buttonLeft.setSafeOnClickListener {
            preferencesCenter.setStarPick(true)
            dismiss()
        }
    }
}
