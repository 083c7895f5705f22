package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/**
 * The intro screen's state: its status code. Written only with the members the intro binding
 * reads; the screen's owner extends it.
 */
class StatusViewModel : BaseViewModel() {
    @JvmField
    val status = MutableLiveData(0)
}
