/*
 * Serves two unrelated callbacks through one object: the four untyped fields are cast to billing
 * types when an acknowledge response arrives, or to fragment animation types when a cancellation
 * fires. For billing, a shared Ref.IntRef counts attempts across re-sent acknowledge calls,
 * because BillingCenter.acknowledgePurchase receives the same counter back. For animations,
 * cancelling ends the view transition and completes the effect.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.billing.products

import android.util.Log
import android.view.View
import com.android.billingclient.api.Purchase
import com.simple.ezinapp.BillingCenter
import kotlin.jvm.internal.Ref
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import androidx.core.os.CancellationSignal
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController

/**
 * 确认购买的结果回调（响应码 2 时最多重试 3 次），同时用作动画取消监听。
 */
class AcknowledgeRetryCallback(
    val triesRef: Any,
    val onCompletion: Any,
    val purchase: Any,
    val acknowledgeParams: Any,
) : AcknowledgePurchaseResponseListener, CancellationSignal.OnCancelListener {

    override fun onAcknowledgePurchaseResponse(responseCode: BillingResult) {
        val triesRef = triesRef as Ref.IntRef
        val onCompletion = onCompletion as Function1<Boolean,Unit>
        val purchase = purchase as Purchase
        val acknowledgeParams = acknowledgeParams as AcknowledgePurchaseParams

        // The counter is incremented before the check, so if every attempt returns code 2, tries
        // go 1, 2, 3 (each retried) and the fourth response reaches onCompletion(false).
        triesRef.element++
        val canRetry = responseCode.responseCode == 2 && triesRef.element <= 3
        if (canRetry) {
            BillingCenter.acknowledgePurchase(purchase, onCompletion, acknowledgeParams, triesRef)
        } else {
            // Success is reported only for response code 0, and any other final code, including a
            // fourth code 2, reports false.
            onCompletion.invoke(responseCode.responseCode == 0)
        }
    }

    override fun onCancel() {
        val fragmentManagerHost = onCompletion as SpecialEffectsController
        val animationInfo = purchase as DefaultSpecialEffectsController.AnimationInfo
        val operation = acknowledgeParams as SpecialEffectsController.Operation

        val view = triesRef as View
        view.clearAnimation()
        fragmentManagerHost.container.endViewTransition(view)
        animationInfo.completeSpecialEffect()
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animation from operation $operation has been cancelled.")
        }
    }
}
