package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import androidx.fragment.app.Fragment
import app.iap.presenter.MainNavigator
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogAddTokenSuccess
import com.cynolia.authenticator.authent.ui.screen.viewmodel.AddOtpDataResult
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel

/** The key under which the duplicate dialog's answer comes back in its result bundle. */
const val DUPLICATE_RESULT_KEY_BUNDLE_KEY = "data"

/**
 * What an add screen does at a step of its add: WAITING_FOR_IAP goes through the ADD_2FA_CODE
 * funnel, after which the add stores the accounts; DUPLICATE asks keep / replace / close in the
 * duplicate dialog under [resultKey] (the screen's listener passes the answer on); any other step
 * ends the add and [leave] runs, after the success dialog when the accounts were stored.
 */
internal fun Fragment.onAddOtpStep(
    step: AddOtpDataResult,
    viewModel: OtpDataCrudViewModel,
    iapFlowCenter: IAPFlowCenter,
    mainNavigator: MainNavigator,
    resultKey: String,
    leave: () -> Unit,
) {
    when (step) {
        AddOtpDataResult.WAITING_FOR_IAP ->
            iapFlowCenter.showIfAllowed(RemoteConfigCenter.Position.ADD_2FA_CODE) { viewModel.sendIapFlowDone() }

        AddOtpDataResult.DUPLICATE -> mainNavigator.showDuplicateDialog(resultKey)

        else -> {
            if (step == AddOtpDataResult.SUCCESS) DialogAddTokenSuccess(requireActivity(), true).show()
            leave()
        }
    }
}
