package paywall

import androidx.lifecycle.MutableLiveData
import viewmodel.IapViewModel

/**
 * The IAP07 paywall's state: the selected plan (0, 1 or 2), which is the row the offer binding
 * marks ([IapViewModel.state]).
 */
class InApp07ViewModel : IapViewModel() {
    val selectedProduct: MutableLiveData<Int> get() = state
}
