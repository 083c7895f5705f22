package com.cynolia.authenticator.authent.service.iap

import navigation.NavTarget

internal class IAPFlowCenterSafeNavigate(private val flowCenter : IAPFlowCenter,private val navController : NavTarget) {
    /**
     * Forwards the target to the flow center's mainNavigator and does no navigation of its own.
     */
    fun invokeSuspend() {
        flowCenter.mainNavigator.navigate(navController)
    }
}
