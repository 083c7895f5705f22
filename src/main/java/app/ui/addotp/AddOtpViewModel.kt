package app.ui.addotp

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.EditState

/**
 * The add-OTP screens' state. Written only with the members their bindings read; the feature's
 * owner extends it.
 */
class AddOtpViewModel : BaseViewModel() {
    /** Whether the link field's label shows. */
    @JvmField
    val labelVisible = MutableLiveData(false)

    /** The form field being edited. */
    @JvmField
    val editState = MutableLiveData<EditState>()

    /** Whether the account label is in its active state. */
    @JvmField
    val labelEnabled = MutableLiveData(false)

    /** Whether the account field is being typed in. */
    @JvmField
    val inputActive = MutableLiveData(false)

    /** Whether the scanner's overlay group shows. */
    @JvmField
    val groupVisible = MutableLiveData(false)
}
