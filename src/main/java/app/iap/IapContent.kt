package app.iap

import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment

/** The in-app dialog's flow, as [IapContentProvider] reads it. */
internal val BaseInAppDialogFragment<*, *>.flowModel: IAPFlowModel get() = getFlowModel()

/** The dialog's bundled paywall content, the fallback of every remote value. */
internal val BaseInAppDialogFragment<*, *>.defaultIap: IAPModel get() = getDefaultIap()

/** The raw resource of the dialog's bundled paywall content. */
internal val BaseInAppDialogFragment<*, *>.layoutResId: Int get() = getLayoutResId()
