package app.ui.binding

import android.view.View
import android.widget.TextView

/*
 * The offer sheet's views (layout bottom_dialog_iap_05) under the names its two screens,
 * BottomDialogIAP05 and BottomDialogIntroIAP05, give them: the three plans, the button and the
 * three links; and a plan row's texts.
 */

val IapPricesBinding.firstOffer: BaseFlowBinding get() = priceOne
val IapPricesBinding.secondOffer: BaseFlowBinding get() = priceTwo
val IapPricesBinding.thirdOffer: BaseFlowBinding get() = priceThree
val IapPricesBinding.buttonBgr: View get() = headerView
val IapPricesBinding.textHideOptions: TextView get() = labelOne
val IapPricesBinding.textTerm: TextView get() = labelTwo
val IapPricesBinding.textPolicy: TextView get() = labelThree

val BaseFlowBinding.title: TextView get() = titleView
val BaseFlowBinding.subtitle: TextView get() = subtitleView
val BaseFlowBinding.price: TextView get() = priceView
