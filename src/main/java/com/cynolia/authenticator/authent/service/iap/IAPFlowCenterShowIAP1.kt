/*
 * Opens the IAP05 paywall for a placement and arranges for the caller's continuation to run once a
 * result comes back. It registers the wait on the given back stack entry through
 * waitForFlowResult, with animate passed as the force flag, and then posts the navigation.
 * Placements in allowedPositions use ActionToIap05; all others use ActionToIap05Dialog.
 */
package com.cynolia.authenticator.authent.service.iap

import app.iap.event.ActionToIap05
import app.iap.event.ActionToIap05Dialog
import androidx.navigation.NavBackStackEntry
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter

class IAPFlowCenterShowIAP1(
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
            IAPFlowCenter.safeNavigate(eventChannel, ActionToIap05(model,position))
        } else {
            IAPFlowCenter.safeNavigate(eventChannel, ActionToIap05Dialog(model,position))
        }
    }
}
