package authenticator.ui.callbacks

import base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter

class FolderSortViewModel(preferencesCenter: PreferencesCenter) : BaseViewModel() {
    /**
     * Read once when the ViewModel is built. Later preference changes reach this field only if it
     * is assigned again.
     */
    var sortFoldersOnTop: Boolean = preferencesCenter.get(PreferencesCenter.Companion.BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP)
    val foldersLiveData = MutableLiveData<Any>()

    var folderList : MutableList<Any> = mutableListOf()
}
