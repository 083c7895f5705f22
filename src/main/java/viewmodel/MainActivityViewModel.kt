package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/** The main activity's state: whether the device is online, as the connectivity receiver last said. */
class MainActivityViewModel : BaseViewModel() {
    val toggleState = MutableLiveData<Boolean>()

    fun onNetworkChanged(isConnected: Boolean) {
        toggleState.value = isConnected
    }
}
