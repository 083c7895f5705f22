package authenticator.ui.callbacks

import base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter

class FolderSortViewModel(preferencesCenter: PreferencesCenter) : BaseViewModel() {
    /**
     * Read once when the ViewModel is built. Later preference changes reach this field only if it
     * is assigned again.
     */
    var sortFoldersOnTop: Boolean = preferencesCenter.get(PreferencesCenter.Companion.BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP)
    val foldersLiveData = MutableLiveData<List<HomeOtpData>>()

    var folderList : MutableList<OtpAuthDB> = mutableListOf()

    // The names the Authenticator tab uses for these.

    /** The tab's list: folders and the accounts outside folders. */
    val homeDataList get() = foldersLiveData

    /** The accounts a search runs over. */
    var searchOtpList by ::folderList

    val isFolderFirst get() = sortFoldersOnTop

    var sortFolderTop by ::sortFoldersOnTop
}
