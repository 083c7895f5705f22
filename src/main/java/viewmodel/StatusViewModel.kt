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

    lateinit var iapFlowModel: IAPFlowModel

    val ctaButton = MutableLiveData<IAPModel.CtaButton?>()

    val events = EventChannel<Unit>()

    /** The paywall page's plan and whether the store has it. */
    val skuSelected = MutableLiveData<SkuSelection>()

    /** Posted when the paywall page's plans could not be fetched. */
    val fetchProductFailed = EventChannel<Unit>()

    /** A plan of the paywall page ([id]) and whether the store offers it. */
    data class SkuSelection(val id: String, val isSkuAvailable: Boolean)
}
