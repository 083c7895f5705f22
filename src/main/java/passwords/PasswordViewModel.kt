package passwords

import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter

/**
 * The password tab's view model: the list order. Folders go on top unless [isAscending]; it
 * starts from the saved PASSWORD_SORT_FOLDER_TOP setting.
 */
class PasswordViewModel(preferencesCenter: PreferencesCenter) : BaseViewModel() {
    var isAscending: Boolean =
        !preferencesCenter.get(PreferencesCenter.Companion.BooleanPref.PASSWORD_SORT_FOLDER_TOP)
}
