/*
 * A bottom-sheet paywall for the intro position. bindView colours the screen and fills three offer
 * rows with fixed placeholder text, and bindProducts later overwrites rows by list index with data
 * from the loaded products. bindEvents wires the taps: an offer row buys the product at its own
 * index, and the main button and the hide text call dispatchPrimaryAction. purchaseProductAt skips
 * billing and calls dispatchPrimaryAction when the device is offline or no product sits at that
 * index. Otherwise it starts a purchase and, on success, logs the product before dispatching.
 */
package com.cynolia.authenticator.authent.ui.screen.iap.iap05

import android.content.res.ColorStateList
import androidx.core.graphics.toColorInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.billing.products.LifetimeProduct
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import utils.AppResourceUtils as ColorHelper
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.simple.ezinapp.BillingCenter
import com.simple.ezinapp.callback.BillingCallback
import com.simple.ezinapp.purchase
import app.ui.binding.BaseFlowBinding
import app.ui.binding.IapPricesBinding
import app.ui.hilt.HiltBottomDialogIntroFragment
import app.ui.hilt.StateViewModel
import viewmodel.StatusViewModel as IapFlowViewModel
import formatting.periodUnit as formatPeriod
import formatting.periodLength as periodSuffix
import formatting.periodTitle
import pricing.WifiScanResult
import utils.setStatusBarColor as applyStatusBarColor
import formatting.isNetworkAvailable as isOnline
import extensions.setDebouncedClick as setOnClick
import com.cynolia.authenticator.authent.ui.screen.iap.getBinding
import com.cynolia.authenticator.authent.ui.screen.iap.getPrimaryCta
import com.cynolia.authenticator.authent.ui.screen.iap.getSecondaryCta
import com.cynolia.authenticator.authent.ui.screen.iap.getTertiaryCta
import app.ui.binding.firstOffer
import app.ui.binding.secondOffer
import app.ui.binding.thirdOffer
import app.ui.binding.buttonBgr
import app.ui.binding.textHideOptions
import app.ui.binding.textTerm
import app.ui.binding.textPolicy

class BottomDialogIntroIAP05 : HiltBottomDialogIntroFragment<IapPricesBinding, StateViewModel>() {

    override fun getLayoutId(): Int = R.layout.bottom_dialog_iap_05

    override fun getThemeResId(): Int = R.style.MyDarkDialog

    override fun getPosition(): RemoteConfigCenter.Position {
        return RemoteConfigCenter.Position.INTRO
    }

    val flowViewModel: IapFlowViewModel by activityViewModels()

    override fun getFlowModel(): IAPFlowModel = flowViewModel.iapFlowModel

    override val viewModel by viewModels<StateViewModel>()

    /**
     * Tint for buttonBgr; it stays 0 only until bindView assigns it.
     */
    private var backgroundColor: Int = 0

    override fun IapPricesBinding.bindView() {
        applyStatusBarColor(R.color.bg_dialog)

        // Teal is the default; the creative can override it with the first entry of its ctaColor
        // list, while a null creative, null list or empty list keeps teal.
        backgroundColor = ColorHelper.getColor(requireContext(), R.color.ezTeal)

        getCreative()?.ctaColor?.let { colorStrings ->
            val firstColor = colorStrings.firstOrNull()
            if (firstColor != null) {
                // toColorInt parses strings such as "#FF0000" and throws IllegalArgumentException
                // on an unparseable value, so a malformed colour from the creative fails here.
                backgroundColor = firstColor.toColorInt()
            }
        }

        viewModel.counter.value = lazyBody.value

        buttonBgr.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        // These hardcoded labels show until bindProducts runs, and any row with no product at its
        // index keeps them.
        firstOffer.apply {
            titleView.text = "Yearly"
            subtitleView.text = "\$49.99/year"
            priceView.text = "\$0.99/Week"
        }

        secondOffer.apply {
            titleView.text = "Monthly"
            subtitleView.text = "\$9.99/month"
            priceView.text = "\$2.49/Week"
        }

        thirdOffer.apply {
            titleView.text = "Lifetime"
            subtitleView.text = "One-time payment"
            priceView.text = "\$49.99"
        }
    }

    /**
     * Binds products to rows by position: index 0 to firstOffer, 1 to secondOffer, 2 to
     * thirdOffer. With two products the third row keeps its placeholder, and products past index 2
     * are ignored.
     */
    override fun bindProducts(binding: IapPricesBinding,
        products: List<Product>
    ): Unit = with(binding) {
        products.getOrNull(0)?.let {
            bindOfferItem(it, firstOffer)
        }

        products.getOrNull(1)?.let {
            bindOfferItem(it, secondOffer)
        }

        products.getOrNull(2)?.let {
            bindOfferItem(it, thirdOffer)
        }
    }

    /**
     * Each subscription branch builds a weekly price by passing the formatted period and raw price
     * to toWeeklyAmount, then adding the currency with formatAmount. Each branch also restyles
     * priceTitle from a CTA chosen by product kind: trial uses the tertiary CTA, introductory the
     * secondary, and non-offer and lifetime the primary. Because bindProducts binds in index
     * order, the last bound product whose CTA is non-null decides priceTitle.
     */
    private fun bindOfferItem(product: Product, offer: BaseFlowBinding) {
        when (product) {
            is SubTrialProduct -> {
                val subFormatPeriod = WifiScanResult.toWeeklyAmount(
                    product.period.formatPeriod(),
                    product.price
                )

                val subFormatPrice = WifiScanResult.formatAmount(
                    product.currencyCode,
                    subFormatPeriod
                )
                // Title is the currency code with a zero amount plus the trial length, e.g. "USD 0
                // for " followed by the periodSuffix text.
                val tvTitle = "${product.currencyCode} 0" + " for " +
                        product.freeTrialPeriod.periodSuffix()
                val tvSubtitle = "then " +
                        product.formattedPrice + "/" + product.period.formatPeriod()
                offer.apply {
                    titleView.text = tvTitle
                    subtitleView.text = tvSubtitle
                    priceView.text = "$subFormatPrice/Week"
                }

                getTertiaryCta()?.let { tertiary ->
                    applyCtaButton(getBinding(), tertiary)
                }
            }

            is SubIntroductoryProduct -> {
                val subFormatPeriod = WifiScanResult.toWeeklyAmount(
                    product.period.formatPeriod(),
                    product.price
                )

                val subFormatPrice = WifiScanResult.formatAmount(
                    product.currencyCode,
                    subFormatPeriod
                )
                // Here the offer period goes through formatPeriod and the regular period through
                // periodSuffix, the reverse of the trial branch's subtitle.
                val tvTitle = product.formattedPriceOffer + " for " + product.periodOffer.formatPeriod()
                val tvSubtitle = "then ${product.formattedPrice}/${product.period.periodSuffix()}"

                offer.apply {
                    titleView.text = tvTitle
                    subtitleView.text = tvSubtitle
                    priceView.text = "$subFormatPrice/Week"
                }

                getSecondaryCta()?.let { secondary ->
                    applyCtaButton(getBinding(), secondary)
                }
            }

            is SubNonOfferProduct -> {
                val subFormatPeriod = WifiScanResult.toWeeklyAmount(
                    product.period.formatPeriod(),
                    product.price
                )

                val subFormatPrice = WifiScanResult.formatAmount(
                    product.currencyCode,
                    subFormatPeriod
                )

                // A plain subscription has no offer line, so the title comes from periodTitle and
                // the subtitle is just price per period.
                val tvSubtitle = "${product.formattedPrice}/${product.period.formatPeriod()}"
                offer.apply {
                    titleView.text = product.period.periodTitle()
                    subtitleView.text = tvSubtitle
                    priceView.text = "$subFormatPrice/Week"
                }

                getPrimaryCta()?.let { primary ->
                    applyCtaButton(getBinding(), primary)
                }
            }

            is LifetimeProduct -> {
                // Lifetime shows only the formatted price, with no weekly conversion.
                offer.apply {
                    titleView.text = "Lifetime"
                    subtitleView.text = "One-time payment"
                    priceView.text = "${product.formattedPrice}"
                }
                getPrimaryCta()?.let { primary ->
                    applyCtaButton(getBinding(), primary)
                }
            }
        }
    }

    companion object {
    /**
     * Precondition: button.color must be non-null and parseable, since the !! throws
     * NullPointerException on null and toColorInt throws on a bad string.
     */
    fun applyCtaButton(binding: IapPricesBinding, button: IAPModel.CtaButton) {
        binding.priceTitle.text = button.text
        val color = button.color
        val tintColor = color!!.toColorInt()
        binding.priceTitle.setTextColor(tintColor)
    }
    }

    override fun IapPricesBinding.bindEvents() {
        // The main button and textHideOptions both go straight to dispatchPrimaryAction without
        // buying anything.
        buttonBgr.setOnClick {
            dispatchPrimaryAction()
        }

        // Row taps pass the same index bindProducts used for that row, so each row buys the
        // product it displays.
        firstOffer.root.setOnClick {
            purchaseProductAt(0)
        }

        secondOffer.root.setOnClick {
            purchaseProductAt(1)
        }

        thirdOffer.root.setOnClick {
            purchaseProductAt(2)
        }

        textHideOptions.setOnClick {
            dispatchPrimaryAction()
        }

        // Both links use one call that differs only by the "terms" or "privacy" key.
        textTerm.setOnClick {
            showPolicyDetail("terms")
        }

        textPolicy.setOnClick {
            showPolicyDetail("privacy")
        }

        viewModel.counter.observe(viewLifecycleOwner) { counter ->

        }
    }

    /**
     * Purchase product with error handling.
     */
    override fun purchaseProductAt(position: Int) {
        // getOrNull yields null for an index past the end of products instead of throwing.
        val product = products.getOrNull(position)

        val isAvailable = requireContext().isOnline()

        // Offline or no product at the index both skip billing and fall through to
        // dispatchPrimaryAction.
        if (!isAvailable || product == null) {
            dispatchPrimaryAction()
            return
        }

        // The callback gets a nullable error and the purchase. A null error counts as success and
        // hands the product on to dispatchProductAction, while any error calls
        // dispatchPrimaryAction.
        BillingCenter.purchase(
            requireActivity(),
            product.id
        ) { result, purchase ->
            when (isIapError(result)) {
                true -> {
                    dispatchPrimaryAction()
                }

                false -> {
                    dispatchProductAction(product, purchase)
                }
            }
        }
    }

    /** Whether the purchase answered with a failure (a success answers none). */
    private fun isIapError(result: BillingCallback.Error?): Boolean = result != null

    /** A plan was bought: its purchase is logged and the onboarding goes on. */
    private fun dispatchProductAction(product: Product, purchaseToken: String?) {
        // Logging runs before dispatchPrimaryAction, so the purchase is recorded before the flow
        // moves on.
        logProductSubscribe(product)
        dispatchPrimaryAction()
    }
}
