package addpassword

import androidx.lifecycle.MutableLiveData
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordViewModel
import controller.AuthenticatorController

/**
 * The add-password form: the field states the binding shows, whether an existing entry is being
 * edited, and the service lookup for the site field.
 */
class AddPasswordFormViewModel : AddPasswordViewModel() {
    lateinit var authenticatorController: AuthenticatorController

    /** An existing entry is being edited: saving updates it at once. */
    val loadingState = MutableLiveData(false)

    val domainState = MutableLiveData<String>()
    val accountState = MutableLiveData<String>()

    /** The site and user name inputs, as the form's validation reads them. */
    val firstInput get() = accountState
    val secondInput get() = domainState
}
