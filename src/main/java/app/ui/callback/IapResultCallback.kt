package app.ui.callback

import androidx.lifecycle.MutableLiveData
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter

/** Runs [onCompletion] and publishes [iapService] to [liveData] depending on the IAP flow result. */
class IapResultCallback(
    val iapService: IAPFlowCenter,
    val position: RemoteConfigCenter.Position,
    val fallbackAllowed: Boolean,
    val onCompletion: () -> Unit,
    val liveData: MutableLiveData<IAPFlowCenter>
) : (IAPFlowCenter.Result?) -> Unit {

    override fun invoke(result: IAPFlowCenter.Result?) {
        val iapService = iapService
        val position = position
        val onCompletion = onCompletion
        val liveData = liveData
        // A null result or any other result runs nothing and publishes nothing.
        when (result) {
            IAPFlowCenter.Result.LOCK -> {
                // LOCK still completes when this position is in adPositions or fallback is
                // not allowed. Otherwise only the publish below happens.
                if (iapService.adPositions.contains(position) || !fallbackAllowed) {
                    onCompletion.invoke()
                }
                liveData.postValue(iapService)
            }
            IAPFlowCenter.Result.UNLOCK -> {
                onCompletion.invoke()
                liveData.postValue(iapService)
            }
            else -> {}
        }
    }
}
