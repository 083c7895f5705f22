package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group

/*
 * The IAP07 paywall's views (layout fragment_in_app_07) under the names its screen,
 * InApp07Fragment, and its CTA updater give them: the three plans (the rows the binding shows for
 * selection 0, 1 and 2), the buy button, the links and the policy lines. "No thanks" is the text
 * the binding's visible flag shows, the benefits are its labels.
 */

val FragmentBaseBinding.normalOffer: StatusBinding get() = secondaryPriceBinding
val FragmentBaseBinding.bestOffer: StatusBinding get() = priceBinding
val FragmentBaseBinding.savingOffer: StatusBinding get() = tertiaryPriceBinding
val FragmentBaseBinding.frameButtonCta: FrameLayout get() = container
val FragmentBaseBinding.buttonCta: View get() = backgroundView
val FragmentBaseBinding.textCta: TextView get() = titleText
val FragmentBaseBinding.groupBtnClose: Group get() = badgeView
val FragmentBaseBinding.imageClose: ImageView get() = arrowView
val FragmentBaseBinding.imageFirework: ImageView get() = checkView
val FragmentBaseBinding.textHeadline: TextView get() = dateText
val FragmentBaseBinding.textAutoRenewable: TextView get() = dateLabel
val FragmentBaseBinding.subtitleView: TextView get() = dateLabel
val FragmentBaseBinding.buttonRestore: TextView get() = actionText
val FragmentBaseBinding.textTerm: TextView get() = labelText
val FragmentBaseBinding.textPolicy: TextView get() = valueText
val FragmentBaseBinding.textNoThanks: TextView get() = helperText
val FragmentBaseBinding.textSubPolicyOne: TextView get() = summaryTitle
val FragmentBaseBinding.textSubPolicyTwo: TextView get() = emptyText
