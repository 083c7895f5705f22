/*
 * Passes a navigation direction to the main navigator; safeNavigate runs it on the main
 * dispatcher.
 */
package com.cynolia.authenticator.authent.service.iap

import androidx.navigation.NavDirections

internal class IAPFlowCenterSafeNavigate(private val flowCenter : IAPFlowCenter,private val navController : NavDirections) {
    fun invokeSuspend() {
        flowCenter.mainNavigator.navigateToDirections(navController)
    }
}
