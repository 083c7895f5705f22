package icon

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/** The icon screen's state: whether the search found no service. */
class ChooseIconViewModel : BaseViewModel() {
    val noResults = MutableLiveData(false)
}
