/*
 * Shows a paywall with three offer cards, a call-to-action button and policy text, filling the
 * cards with placeholder texts first and then with the billing products once they load. initViews
 * sets the accent colour, the close-button visibility, the headline and the placeholders, and
 * hides the content until a configured delay has passed. bindProducts builds the subscription
 * summary and hands the first three products to bindOffer, which fills one card per product by
 * position. Card taps write an index into the view model's selectedProduct, and one observer of
 * that value marks the matching card as selected. accentColor is shared state: initViews sets it,
 * and bindOffer reads it for trial lines.
 */
package com.cynolia.authenticator.authent.ui.screen.iap.iap07

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.navArgs
import app.billing.products.LifetimeProduct
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.R
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.FragmentBaseBinding as FragmentInApp07Binding
import app.ui.binding.StatusBinding as ItemInAppOfferBinding
import extensions.appendStyledText
import formatting.periodTitle as getBillType
import formatting.periodLength as getEntirePeriod
import formatting.periodLength as getOfferType
import formatting.periodTitle as getType
import formatting.periodUnit as getWeekType
import extensions.setHighlight
import extensions.setImportantForAccessibilityA11y
import paywall.BasePaywallFragment
import inapp.InApp07FragmentArgs
import paywall.InApp07ViewModel
import formatting.weeklyPriceMicros as dividePrice
import formatting.formatPrice
import utils.getColorHex
import utils.setStatusBarColor
import utils.toColorHex
import extensions.setDebouncedClick as setOnSafeCallback
import app.ui.binding.normalOffer
import app.ui.binding.bestOffer
import app.ui.binding.savingOffer
import app.ui.binding.frameButtonCta
import app.ui.binding.buttonCta
import app.ui.binding.textCta
import app.ui.binding.groupBtnClose
import app.ui.binding.imageClose
import app.ui.binding.imageFirework
import app.ui.binding.textHeadline
import app.ui.binding.textAutoRenewable
import app.ui.binding.buttonRestore
import app.ui.binding.textTerm
import app.ui.binding.textPolicy
import app.ui.binding.textNoThanks
import app.ui.binding.textSubPolicyOne
import app.ui.binding.textSubPolicyTwo

class InApp07Fragment : BasePaywallFragment<FragmentInApp07Binding, InApp07ViewModel>() {
    /**
     * Returned from viewModel(), so the base class and this fragment use the same instance.
     */
    private val inAppViewModel: InApp07ViewModel by viewModels()
    val navArgs = navArgs<InApp07FragmentArgs>()
    /**
     * Read lazily from the navigation arguments on first use and returned from iapFlow().
     */
    private val flow: IAPFlowModel by lazy { navArgs.value.model }
    @get:JvmName("argPosition") private val position: RemoteConfigCenter.Position by lazy { navArgs.value.position }

    /**
     * Holds 0 until initViews runs, so bindOffer needs initViews to have run first or trial lines
     * get that colour value.
     */
    var accentColor = 0

    override fun layoutId(): Int = 2131558483

    override fun viewModel(): InApp07ViewModel = inAppViewModel

    companion object {
    /**
     * Color.parseColor throws IllegalArgumentException when button.color is not a colour string it
     * can parse.
     */
    fun bindCtaButton(binding: FragmentInApp07Binding, button: IAPModel.CtaButton) {
        binding.textCta.text = button.text
        val color = Color.parseColor(button.color)
        binding.textCta.setTextColor(color)
    }
    }

    override fun initViews(binding: FragmentInApp07Binding) {
        setStatusBarColor(2131099687)

        binding.apply {
            // The close group shows only when the remote flag is on; otherwise it is removed from
            // layout with GONE.
            groupBtnClose.visibility =
                if (!remoteConfig.isEnabled(RemoteConfigCenter.State.ENABLE_SHOW_BTN_CLOSE_IAP07)) View.GONE else View.VISIBLE

            // The resource colour is the fallback; only the first ctaColor entry of the creative
            // replaces it, and a missing creative or empty list keeps the fallback.
            accentColor = ColorCompat.getColor(requireContext(), 2131099906)
            creative()?.ctaColor?.firstOrNull()?.let {
                accentColor = Color.parseColor(it)
            }
            buttonCta.backgroundTintList = ColorStateList.valueOf(accentColor)

            // Only a non-empty headline replaces the layout's text; null or empty leaves it
            // unchanged.
            if (headline?.isNotEmpty() == true) textHeadline.text = headline

            setDescriptions(descriptions.toTypedArray())

            buttonRestore.setImportantForAccessibilityA11y()
            textTerm.setImportantForAccessibilityA11y()
            textPolicy.setImportantForAccessibilityA11y()
            textNoThanks.setImportantForAccessibilityA11y()

            val firework = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.iap_firework
            )
            imageFirework.startAnimation(firework)

            // The card for this index is highlighted when the selectedProduct observer in
            // initListeners receives the value.
            viewModel().selectedProduct.value = defaultProductIndex
            val delay = contentDelaySeconds
            // Content stays hidden for contentDelaySeconds, for example 3 gives a 3000 ms post;
            // the !! throws if the calling thread has no Looper.
            setShowContent(false)
            Handler(Looper.myLooper()!!).postDelayed({ setShowContent(true) }, delay * 1000L)

        }

        // Default offer texts; bindProducts replaces them with the loaded products.
        binding.normalOffer.apply {
            tertiaryText.text = "Yearly"
            primaryText.text = "$49.99"
            secondaryText.text = buildSpannedString {
                appendStyledText("$0.99/week", Color.WHITE.toColorHex(), 1.05f)
                append("\n")
                appendStyledText("3-day Free Trial", accentColor.toColorHex(), 1.05f)
            }
        }
        binding.bestOffer.apply {
            tertiaryText.text = "Monthly"
            primaryText.text = "$9.99"
            secondaryText.text = buildSpannedString {
                appendStyledText("$2.49/week", Color.WHITE.toColorHex(), 1.05f)
                append("\n")
                append("billed monthly")
            }
        }
        binding.savingOffer.apply {
            tertiaryText.text = "Lifetime"
            primaryText.text = "$49.99"
            secondaryText.text = buildSpannedString {
                setHighlight("Use forever")
                append("\n")
                append("Pay once")
            }
        }
        binding.textAutoRenewable.apply {
            text = "Auto-renewable"
        }
    }

    /**
     * The summary counts only subscriptions. For example, with [trial, monthly, lifetime]
     * isLifetime is true, so 3 - 1 = 2 goes into the string resource, and each subscription then
     * adds its period title and price in brackets.
     */
    override fun bindProducts(binding: FragmentInApp07Binding, products: List<Product>) {
        binding.apply {
            // Any lifetime product makes the second policy line visible and sets its text with
            // that product's price; without one the line is GONE.
            val isLifetime = products.any { it is LifetimeProduct }
            textSubPolicyTwo.visibility = if (isLifetime) View.VISIBLE else View.GONE
            var content =
                textSubPolicyOne.resources.getString(
                    2131886563,
                    if (isLifetime) {
                        products.size - 1
                    } else {
                        products.size
                    }.toString()
                )
            // The when is a statement, so a Product of any other subtype adds no text but still
            // goes through the comma step below.
            products.forEachIndexed { index, product ->
                when (product) {
                    is LifetimeProduct -> {
                        textSubPolicyTwo.text =
                            textSubPolicyTwo.resources.getString(2131886564, product.formattedPrice)
                    }
                    is SubIntroductoryProduct -> {
                        content += " " + product.period.getType() + " (" + product.formattedPrice + ")"
                    }
                    is SubNonOfferProduct -> {
                        content += " " + product.period.getType() + " (" + product.formattedPrice + ")"
                    }
                    is SubTrialProduct -> {
                        content += " " + product.period.getType() + " (" + product.formattedPrice + ")"
                    }

                }
                // The lifetime product is described separately, so it takes no comma slot.
                content += if (index < products.size - 1 - (if (isLifetime) 1 else 0)) "," else ""
            }
            textSubPolicyOne.text = "$content."

            // Cards map to products by position (0 normal, 1 best, 2 saving); products past the
            // third are ignored, and a card with no product keeps its placeholder text.
            products.getOrNull(0)?.let {
                bindOffer(it, normalOffer)
            }
            products.getOrNull(1)?.let {
                bindOffer(it, bestOffer)
            }
            products.getOrNull(2)?.let {
                bindOffer(it, savingOffer)
            }

        }
    }

    /**
     * Fills the three texts of one card according to the product's subtype: the header, the price
     * styled with a resource colour at scale 1.06, and a two-line detail. A subtype not listed
     * leaves the card unchanged.
     */
    fun bindOffer(product: Product, offer: ItemInAppOfferBinding) {
        offer.apply {
            when (product) {
                is LifetimeProduct -> {
                    tertiaryText.text = "Lifetime"
                    primaryText.text = buildSpannedString {
                        appendStyledText(
                            product.formattedPrice, requireContext().getColorHex(2131099805), 1.06f
                        )
                    }
                    secondaryText.text = buildSpannedString {
                        appendStyledText("Use forever", Color.WHITE.toColorHex(), 1.05f)
                        append("\n")
                        append("Pay once")
                    }
                }

                is SubIntroductoryProduct -> {
                    // getOfferType and getEntirePeriod both alias periodLength, and getType and
                    // getBillType both alias periodTitle, so the header here is the length of the
                    // offer period.
                    tertiaryText.text = product.periodOffer.getOfferType()
                    // The discounted introductory price is the headline figure, and the regular
                    // price per period unit follows on the next line.
                    primaryText.text = buildSpannedString {
                        appendStyledText(
                            product.formattedPriceOffer, requireContext().getColorHex(2131099805), 1.06f
                        )
                    }
                    secondaryText.text = buildSpannedString {
                        appendStyledText(
                            "then ${product.formattedPrice}/${product.period.getWeekType()}",
                            Color.WHITE.toColorHex(), 1.05f
                        )
                        append("\n")
                        append("billed ${product.period.getBillType()}")
                    }
                }

                is SubNonOfferProduct -> {
                    tertiaryText.text = product.period.getBillType()
                    primaryText.text = buildSpannedString {
                        appendStyledText(
                            product.formattedPrice, requireContext().getColorHex(2131099805), 1.06f
                        )
                    }
                    secondaryText.text = buildSpannedString {
                        // The weekly figure comes from weeklyPriceMicros using the period unit and
                        // the raw price, and formatPrice then renders it in the product's
                        // currency.
                        val weeklyPrice = dividePrice(product.period.getWeekType(), product.price)
                        appendStyledText(
                            formatPrice(product.currencyCode, weeklyPrice) + "/week",
                            Color.WHITE.toColorHex(), 1.05f
                        )
                        append("\n")
                        // A plan whose period title is "Weekly" shows "Auto-renewable" instead of
                        // "billed Weekly".
                        if (product.period.getBillType() == "Weekly") {
                            append("Auto-renewable")
                        } else {
                            append("billed ${product.period.getBillType()}")
                        }
                    }

                }

                is SubTrialProduct -> {
                    tertiaryText.text = product.period.getBillType()
                    primaryText.text = buildSpannedString {
                        appendStyledText(
                            product.formattedPrice, requireContext().getColorHex(2131099805), 1.06f
                        )
                    }
                    secondaryText.text = buildSpannedString {
                        val weeklyPrice = dividePrice(product.period.getWeekType(), product.price)
                        appendStyledText(
                            formatPrice(product.currencyCode, weeklyPrice) + "/week",
                            Color.WHITE.toColorHex(), 1.05f
                        )
                        append("\n")
                        // The trial length is drawn in accentColor, so it matches the CTA tint
                        // chosen in initViews.
                        appendStyledText(
                            product.freeTrialPeriod.getEntirePeriod() + " Free Trial", accentColor.toColorHex(), 1.05f
                        )
                    }
                }
            }
        }
    }

    override fun initListeners(binding: FragmentInApp07Binding) {
        binding.apply {
            // Each card writes its fixed index, which must match the position used for it in
            // bindProducts.
            normalOffer.root.setOnSafeCallback {
                viewModel().selectedProduct.value = 0
            }

            bestOffer.root.setOnSafeCallback {
                viewModel().selectedProduct.value = 1
            }

            savingOffer.root.setOnSafeCallback {
                viewModel().selectedProduct.value = 2
            }

            frameButtonCta.setOnSafeCallback {
                onCtaClicked()
            }

            buttonRestore.setOnSafeCallback {
                onRestoreClicked()
            }

            textTerm.setOnSafeCallback {
                onTermClicked()
            }

            textPolicy.setOnSafeCallback {
                onPolicyClicked()
            }

            textNoThanks.setOnSafeCallback {
                // "No thanks" and the close icon run the same base action.
                dispatchPrimaryAction()
            }

            imageClose.setOnSafeCallback {
                dispatchPrimaryAction()
            }
        }

        // distinctUntilChanged skips a repeated index, such as a second tap on the same card. For
        // index 0 to 2 exactly one card is selected, and any other value clears all three.
        viewModel().selectedProduct.distinctUntilChanged().observe(viewLifecycleOwner) { index ->
            binding.apply {
                normalOffer.root.isSelected = index == 0
                bestOffer.root.isSelected = index == 1
                savingOffer.root.isSelected = index == 2
            }
        }
    }

    /**
     * The status bar colour is reset before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        setStatusBarColor(2131099682)
        super.onDismiss(dialog)
    }

    override fun iapFlow(): IAPFlowModel = flow

    override fun themeId(): Int = 2131820551

    override fun position(): RemoteConfigCenter.Position = position
}
