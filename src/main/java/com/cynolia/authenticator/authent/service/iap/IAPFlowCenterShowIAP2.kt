/*
 * Opens the IAP07 paywall for a placement and arranges for the caller's continuation to run once a
 * result comes back. It registers the wait on the given back stack entry through
 * waitForFlowResult, with animate passed as the force flag, and then posts the navigation.
 * Placements in allowedPositions use ActionToIap07; all others use ActionToIap07Dialog.
 */
package com.cynolia.authenticator.authent.service.iap

import app.iap.event.ActionToIap07
import app.iap.event.ActionToIap07Dialog
import androidx.navigation.NavBackStackEntry
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter

class IAPFlowCenterShowIAP2(
    private val allowedPositions: List<RemoteConfigCenter.Position>,
    private val position: RemoteConfigCenter.Position,
    private val eventChannel: IAPFlowCenter,
    private val model: IAPFlowModel,
    private val navController: NavBackStackEntry,
    private val onComplete: () -> Unit,
    private val animate: Boolean
) {
    fun invokeSuspend() {
        // The wait is registered first, while the entry is still the current one, and the
        // navigation is posted afterwards.
        IAPFlowCenter.waitForFlowResult(
            backStackEntry = navController,
            onSuccess = onComplete,
            flowCenter = eventChannel,
            position = position,
            force = animate
        )

        // navigate based on allowed positions
        if (allowedPositions?.contains(position) == true) {
            IAPFlowCenter.safeNavigate(eventChannel, ActionToIap07(model,position))
        } else {
            IAPFlowCenter.safeNavigate(eventChannel, ActionToIap07Dialog(model,position))
        }
    }
}
