/*
 * Runs the PIN creation screen: it sets up the animated prompt, empties the shared PIN input and
 * registers PinLengthListener on it. The listener reads and writes awaitingConfirm and firstPin
 * here, and uses preferencesCenter and mainNavigator to save the PIN and move on.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.createpin

import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import app.ui.binding.BaseControlPanelBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import app.iap.presenter.MainNavigator
import pin.BaseBindingFragment
import pin.PinTextFactory
import viewmodel.PinViewModel
import utils.AppResourceUtils

class CreatePinFragment : BaseBindingFragment<BaseControlPanelBinding, PinViewModel>() {

    private val viewModelDelegate by viewModels<PinViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_create_pin_code

    /**
     * Must be assigned before a matching confirmation arrives, or the listener's access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesCenter: PreferencesCenter

    lateinit var mainNavigator: MainNavigator

    /**
     * False while the first PIN is expected and true while its confirmation is expected.
     */
    var awaitingConfirm = false
    var firstPin: String = ""

    override fun setupViews(binding: BaseControlPanelBinding) {
        AppResourceUtils.showSystemBars(this)
        AppResourceUtils.setStatusBarColor(R.color.bgApp, this)
        binding.tvContent.apply {
            removeAllViews()
            setFactory(PinTextFactory(this@CreatePinFragment))
            inAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in)
            outAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out)
        }
        var currentText: String = getString(R.string.pin_create_title)
        binding.tvContent.setText(currentText)
        // Starting from "" gives the first step an empty entry, and the listener ignores a length
        // of 0.
        getViewModel().pinInput.value = ""
    }

    override fun addEvents(binding: BaseControlPanelBinding) {
        getViewModel().pinInput.observe(this, PinLengthListener(this, binding))
    }

    override fun navigateBack() {
        mainNavigator.navigateUp()
    }

    override fun getViewModel(): PinViewModel {
        return viewModelDelegate
    }

}
