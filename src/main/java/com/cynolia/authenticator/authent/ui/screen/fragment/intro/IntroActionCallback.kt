package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import app.iap.event.LinkRequest
import app.ui.hilt.Iap05IntroResultHandler
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.Iap05IntroFragment

/**
 * The onboarding's actions, picked by [kind]: 0 the main button (next page; on the paywall page
 * buying its plan, and after the last other page the end of the onboarding), 1 the terms, 2 the
 * privacy policy, 3 restoring purchases on the paywall page, 4 the app's own paywall flow for the
 * last page.
 */
class IntroActionCallback(private val fragment: IntroFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.autoSliding = false
            val page = fragment.viewModel.currentPage.value ?: 0
            val lastPage = (fragment.binding.viewPager.adapter?.itemCount ?: 1) - 1
            val paywall = fragment.childFragmentManager.findFragmentByTag("f$page") as? Iap05IntroFragment
            if (paywall != null) Iap05IntroResultHandler(paywall, 0)(Unit)
            else if (page < lastPage) fragment.viewModel.currentPage.value = page + 1
            else fragment.viewModel.events.value = Unit
            Unit
        }
        1 -> fragment.mainNavigator.navigateToDirections(LinkRequest("TYPE_TERM"))
        2 -> fragment.mainNavigator.navigateToDirections(LinkRequest("TYPE_POLICY"))
        3 -> (fragment.childFragmentManager.findFragmentByTag("f3") as? Iap05IntroFragment)
            ?.let { Iap05IntroResultHandler(it, 1)(Unit) }
        else -> IAPFlowModel(
            IAPFlowModel.FunnelType.IAP_FUNNEL, null, IAPFlowModel.ActionType.COUNT, IAPFlowModel.Rule.QUEUE,
            listOf(IAPFlowModel.DataType.IAP), 1, null, fragment.remoteConfigCenter.iapModel.defaultIap,
        )
    }
}
