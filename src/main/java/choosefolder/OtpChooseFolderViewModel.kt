package choosefolder

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.repository.otpauth.OptAuthRepoImpl
import com.cynolia.authenticator.authent.data.repository.otpauth.OtpAuthDbRepository
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder.insertNewFolder as insertNewFolderNow
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder.moveOtpToFolder as moveOtpToFolderNow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * The folder picker's view model: the Authenticator folders to move accounts into, the move and a
 * new folder. The writes finish even when the picker closes at once.
 */
class OtpChooseFolderViewModel(otpAuthDbRepository: OptAuthRepoImpl) : BaseViewModel() {
    val repository: OtpAuthDbRepository = otpAuthDbRepository

    val folders = repository.getHomeFolder().asLiveData()

    /** Moves [ls] into [otpFolder] ("home" for none). */
    fun moveOtpToFolder(ls: List<OtpAuthDB>, otpFolder: OtpFolder?) {
        viewModelScope.launch(Dispatchers.IO + NonCancellable) { moveOtpToFolderNow(ArrayList(ls), otpFolder) }
    }

    /** Adds a folder under [folderName], numbered when the name is taken. */
    fun insertNewFolder(folderName: String) {
        viewModelScope.launch(Dispatchers.IO + NonCancellable) { insertNewFolderNow(folderName) }
    }
}
