package app.ui.addotp

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.EditState
import controller.AuthenticatorController

/**
 * The add-OTP screens' state: the scanner's camera permission and scan steps, and the manual
 * form's fields, focus and checks.
 */
class AddOtpViewModel(val authenticatorController: AuthenticatorController) : BaseViewModel() {
    /** Whether the link field's label shows. */
    @JvmField
    val labelVisible = MutableLiveData(false)

    /** The form field being edited. */
    @JvmField
    val editState = MutableLiveData<EditState>()

    /** Whether the form's add action is enabled: both the account and the secret are filled in. */
    @JvmField
    val labelEnabled = MutableLiveData(false)

    /** Whether the account field is being typed in. */
    @JvmField
    val inputActive = MutableLiveData(false)

    /** Whether the scanner's overlay group shows. */
    @JvmField
    val groupVisible = MutableLiveData(false)

    /** The camera permission was refused: the scanner shows its open-settings group instead. */
    val permissionResult: MutableLiveData<Boolean> get() = groupVisible

    /** Whether a camera permission request is still to be answered. */
    var permissionPending = false

    /** The step the scanner's add reached (an AddOtpDataResult name), for the screen to act on. */
    val affirmative = MutableLiveData<String>()

    /** Set while a scanned code is being read and stored; later camera frames are dropped. */
    var isProcessingScan = false

    /** The account name typed in the form. */
    val accountName = MutableLiveData("")

    /** The secret key typed in the form. */
    val secretKey = MutableLiveData("")

    /** Whether the last secret checked was valid. */
    val resultLiveData = MutableLiveData<Boolean>()

    /** Whether the form edits a stored account instead of adding one. */
    val isEditMode = MutableLiveData(false)

    /** The screen's retry action: the camera's next detection is read again. */
    fun onActionClick() {
        isProcessingScan = false
    }
}
