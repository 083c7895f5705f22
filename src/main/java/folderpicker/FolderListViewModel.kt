/*
 * Exposes the repository's getAllFolder flow as LiveData, so observing screens receive each folder
 * list it emits.
 */
package folderpicker

import androidx.lifecycle.asLiveData
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepoImpl
import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepository

class FolderListViewModel(passwordDbRepository: PasswordDbRepoImpl):BaseViewModel() {

    lateinit var passwordRepository: PasswordDbRepository

    val folders=passwordDbRepository.getAllFolder().asLiveData()
}
