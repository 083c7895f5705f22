package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/**
 * The offer screen's state: the selected price row (0, 1 or 2). Written only with the members the
 * offer binding reads; the screen's owner extends it.
 */
open class IapViewModel : BaseViewModel() {
    @JvmField
    val state = MutableLiveData(1)
}
