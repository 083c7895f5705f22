/*
 * Receives a product list, takes the element at the fixed index and styles one of the owning
 * screen's CTA buttons according to that product's subtype. The kind value picks the screen class
 * the fragment is cast to and the static styling helper that runs: 0 for BottomDialogIAP05, 1 for
 * BottomDialogIntroIAP05, and any other value for InApp07Fragment, which also rewrites its
 * subtitle line. In every kind, lifetime and non-offer subscriptions use the primary CTA,
 * introductory subscriptions use the secondary one and trials use the tertiary one. A missing or
 * null entry leaves the screen unchanged.
 */
package app.ui.hilt

import app.billing.products.LifetimeProduct
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import formatting.periodTitle
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIAP05
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIntroIAP05
import com.cynolia.authenticator.authent.ui.screen.iap.iap07.InApp07Fragment
import app.ui.binding.subtitleView

/**
 * Styles the CTA button of an in-app screen for the product at [index] of the received list.
 */
class CtaButtonUpdater(private val index: Int, private val fragment: BaseInAppDialogFragment<*, *>, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * The argument arrives as Any? and is cast to List<Product?>, so the caller must pass the
     * product list itself.
     */
    override operator fun invoke(products: Any?): Unit {
        when (kind) {
            0 -> {
                // A kind of 0 paired with any other fragment class fails here with
                // ClassCastException.
                val fragment = fragment as BottomDialogIAP05
                val products = products as List<Product?>
                // getOrNull returns null for a negative index or one at or beyond the size, for
                // example index 2 on a two-item list, and the whole branch is then skipped.
                val product = products.getOrNull(index)
                if (product != null) {
                    if (product is LifetimeProduct) {
                        // The let call skips styling when primaryCta is null.
                        fragment.primaryCta?.let { BottomDialogIAP05.styleCtaButton(fragment.binding, it) }
                    } else if (product is SubIntroductoryProduct) {
                        fragment.secondaryCta?.let { BottomDialogIAP05.styleCtaButton(fragment.binding, it) }
                    } else if (product is SubNonOfferProduct) {
                        fragment.primaryCta?.let { BottomDialogIAP05.styleCtaButton(fragment.binding, it) }
                    } else if (product is SubTrialProduct) {
                        fragment.tertiaryCta?.let { BottomDialogIAP05.styleCtaButton(fragment.binding, it) }
                    } else {
                        // A Product that is none of the four handled subtypes throws here instead
                        // of leaving the button unstyled.
                        throw NoWhenBranchMatchedException()
                    }

                }
                return Unit
            }

            1 -> {
                // Same subtype-to-slot mapping as kind 0, but applyCtaButton of
                // BottomDialogIntroIAP05 does the styling.
                val fragment = fragment as BottomDialogIntroIAP05
                val products = products as List<Product?>
                val product = products.getOrNull(index)
                if (product != null) {
                    if (product is LifetimeProduct) {
                        fragment.primaryCta?.let { BottomDialogIntroIAP05.applyCtaButton(fragment.binding, it) }
                    } else if (product is SubIntroductoryProduct) {
                        fragment.secondaryCta?.let { BottomDialogIntroIAP05.applyCtaButton(fragment.binding, it) }
                    } else if (product is SubNonOfferProduct) {
                        fragment.primaryCta?.let { BottomDialogIntroIAP05.applyCtaButton(fragment.binding, it) }
                    } else if (product is SubTrialProduct) {
                        fragment.tertiaryCta?.let { BottomDialogIntroIAP05.applyCtaButton(fragment.binding, it) }
                    } else {
                        throw NoWhenBranchMatchedException()
                    }

                }
                return Unit
            }

            else -> {
                // Any kind other than 0 and 1 lands here, so the fragment must be an
                // InApp07Fragment.
                val fragment = fragment as InApp07Fragment
                val products = products as List<Product?>
                val product = products.getOrNull(index)
                if (product != null) {
                    if (product is LifetimeProduct) {
                        fragment.primaryCta?.let { InApp07Fragment.bindCtaButton(fragment.binding, it) }
                        // The subtitle is set outside the let call, so it changes even when the
                        // CTA slot is null.
                        fragment.binding.subtitleView.text = "Pay one - Use forever"
                    } else if (product is SubIntroductoryProduct) {
                        fragment.secondaryCta?.let { InApp07Fragment.bindCtaButton(fragment.binding, it) }
                        // The smart cast after the is-check exposes period, and periodTitle()
                        // supplies the billing-period wording that goes into the sentence.
                        fragment.binding.subtitleView.text = "Billed ${product.period.periodTitle()}, auto-renewable, cancel anytime"
                    } else if (product is SubNonOfferProduct) {
                        fragment.primaryCta?.let { InApp07Fragment.bindCtaButton(fragment.binding, it) }
                        fragment.binding.subtitleView.text = "Billed ${product.period.periodTitle()}, auto-renewable, cancel anytime"
                    } else if (product is SubTrialProduct) {
                        fragment.tertiaryCta?.let { InApp07Fragment.bindCtaButton(fragment.binding, it) }
                        // The trial length in this text is fixed and is not read from the product.
                        fragment.binding.subtitleView.text = "3-day free trial - Auto-renewable, cancel anytime"
                    } else {
                        throw NoWhenBranchMatchedException()
                    }

                }
                return Unit
            }
        }

    }
}
