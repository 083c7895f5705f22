package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import event.EventChannel

/**
 * The onboarding screen's state, shared by its pages: the page shown (the intro binding draws
 * its dots from it), the paywall flow of the last page, the paywall's button when it names one,
 * and the event that ends the onboarding.
 */
class StatusViewModel : BaseViewModel() {
    @JvmField
    val currentPage = MutableLiveData(0)

    var iapFlowModel: IAPFlowModel? = null

    val ctaButton = MutableLiveData<IAPModel.CtaButton?>()

    val events = EventChannel<Unit>()
}
