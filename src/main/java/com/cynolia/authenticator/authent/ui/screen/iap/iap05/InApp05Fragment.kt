/*
 * A paywall dialog that describes the first product it gets and lets the user buy it. Both
 * purchase entry points lead to purchaseProductAt: the bottom button always passes index 0, and an
 * Int index posted on the store of the activity-shared StateViewModel passes that index.
 * purchaseProductAt starts BillingCenter.purchase when there is a network and a product at that
 * index. Otherwise it opens the network error dialog. initViews disables the controls for a delay
 * and sets the accent color, and bindProducts later uses that color for the bold price spans. A
 * true value on that view model's state closes the screen.
 */
package com.cynolia.authenticator.authent.ui.screen.iap.iap05

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.billing.products.LifetimeProduct
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import app.ui.binding.CodeEntryBinding
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError
import com.simple.ezinapp.BillingCenter
import app.iap.event.DialogErrorEvent as EventBusFunkyConstant
import formatting.periodUnit as OrderApkStatus
import formatting.periodUnit as billingIndex
import formatting.appendStyled as bold
import formatting.periodLength as dateTimeExt
import formatting.appendSized as prettyNumber
import formatting.styleAsLink
import app.ui.hilt.HiltInAppDialogFragment
import app.ui.hilt.InApp05FragmentArgs
import app.ui.hilt.StateViewModel
import formatting.spanColor as accentColor
import formatting.isNetworkAvailable as canPair
import extensions.setDebouncedClick
import purchase.PurchaseResultHandler

class InApp05Fragment : HiltInAppDialogFragment<CodeEntryBinding, StateViewModel>() {

    /**
     * Scoped to the activity, so this fragment shares one StateViewModel instance with everything
     * else in that activity; the viewModel override hands out this same instance.
     */
    private val purchaseViewModel by activityViewModels<StateViewModel>()

    /**
     * Starts at 0. initViews sets it to the resource color and then to the first creative CTA
     * color if one exists; bindProducts reads it for every bold price span.
     */
    private var accentColor = 0
    private val navArgs by navArgs<InApp05FragmentArgs>()

    /**
     * The navArgs delegate reads the fragment's arguments Bundle only on first access, so these
     * values resolve when the getFlowModel or getPosition override is first called.
     */
    private val iapFlowModel by lazy { navArgs.model }

    private val iapPosition by lazy { navArgs.position }

    override fun getLayoutId(): Int {
        return R.layout.fragment_in_app_05
    }

    override fun getThemeResId(): Int {
        return R.style.ArrangeFragmentDialog
    }

    override fun bindView(viewBinding: CodeEntryBinding) {
        viewBinding.bottom.setDebouncedClick { purchaseProductAt(0) }
        viewBinding.icon.setDebouncedClick { dispatchPrimaryAction() }
        viewBinding.button.also { button ->
            button.textTerm.setDebouncedClick { openTerms() }
            button.textRestore.setDebouncedClick { onCloseClick() }
            button.textPolicy.setDebouncedClick { openPolicy() }
        }
        // Observed with viewLifecycleOwner, so the observers detach when the dialog's view is
        // destroyed and are not stacked if the view is created again.
        purchaseViewModel.state.observe(viewLifecycleOwner) { state ->
            onPurchaseState(state)
        }
        purchaseViewModel.store.observe(viewLifecycleOwner) { product ->
            onPurchaseEvent(product)
        }
    }

    override val viewModel get() = purchaseViewModel

    override fun getFlowModel(): IAPFlowModel = iapFlowModel

    override fun getPosition(): RemoteConfigCenter.Position = iapPosition

    override fun initViews(viewBinding: CodeEntryBinding) {
        // Footer links
        viewBinding.button.textTerm.styleAsLink()
        viewBinding.button.textRestore.styleAsLink()
        viewBinding.button.textPolicy.styleAsLink()
        // Load close icon url
        lazyLegal.value?.let {
            Glide.with(requireContext()).load(it)
                .placeholder(R.drawable.svg_digit_02)
                .into(viewBinding.icon)
        }
        // Enable the close button after a delay in seconds
        val time = lazyBadge.value
        // Controls stay disabled for lazyBadge seconds; for example, a value of 3 posts the
        // re-enable 3000 ms later on the current thread's looper.
        viewBinding.setEnabled(false)
        Handler(Looper.myLooper()!!).postDelayed(
            { viewBinding.setEnabled(true) },
            1000L * (time as Int)
        )
        // Accent color
        accentColor = ContextCompat.getColor(requireContext(), R.color.interactive_icon_always)
        // Only the first ctaColor entry counts. Color.parseColor takes forms such as "#RRGGBB" and
        // throws IllegalArgumentException on text it cannot parse.
        getCreative()?.ctaColor?.let { colors ->
            colors.firstOrNull()?.let {
                accentColor = Color.parseColor(it)
            }
        }
        getCreative()?.mediaURL?.let {
            Glide.with(requireContext()).load(it)
                .placeholder(R.drawable.svg_arrow_divider)
                .into(viewBinding.arrow)
        }
        // Set button background color
        viewBinding.bottom.backgroundTintList = ColorStateList.valueOf(accentColor)
        // Set text action
        if (((lazyTitle.value as String?)?.length ?: 0) > 0) {
            viewBinding.hint.text = lazyTitle.value as String
        }
    }

    /**
     * The CTA color string goes through Color.parseColor, so it must be in a form that parser
     * accepts.
     */
    private fun bindCtaButton(viewBinding: CodeEntryBinding, ctaButton: IAPModel.CtaButton) {
        viewBinding.title.text = ctaButton.text
        val textColor = Color.parseColor(ctaButton.color)
        viewBinding.title.setTextColor(textColor)
    }

    override fun bindProducts(viewBinding: CodeEntryBinding, products: List<Product>) {
        // Only the first product is described, and an empty list returns without touching any
        // view. Lifetime and non-offer products use primaryCta, introductory products use
        // secondaryCta and trial products use tertiaryCta.
        when (val product = products.getOrNull(0) ?: return) {
            is LifetimeProduct -> {
                primaryCta?.let { bindCtaButton(viewBinding, it) }
                viewBinding.subtitle.text = buildSpannedString {
                    append("One-time payment with")
                    // The price is bold in the accent color at 1.17 times the size; a price of
                    // $9.99 gives "One-time payment with $9.99/Lifetime".
                    bold(" ${product.formattedPrice}/", accentColor.accentColor, 1.17f)
                    append("Lifetime")
                }
            }
            is SubIntroductoryProduct -> {
                secondaryCta?.let { bindCtaButton(viewBinding, it) }
                viewBinding.subtitle.text = buildSpannedString {
                    append("Try")
                    // Shows the offer price over the offer period, then the regular price over the
                    // regular period, with both period texts coming from their import aliases.
                    bold(
                        "${product.formattedPriceOffer}/${product.periodOffer.OrderApkStatus}, ",
                        accentColor.accentColor,
                        1.17f
                    )
                    append("then ${product.formattedPrice}/${product.period.billingIndex}")
                }
            }
            is SubTrialProduct -> {
                tertiaryCta?.let { bindCtaButton(viewBinding, it) }
                val freeTimes = product.freeTrialPeriod.dateTimeExt()
                val contentText = product.period.billingIndex
                viewBinding.subtitle.text = buildSpannedString {
                    prettyNumber("${product.formattedPrice}/$contentText")
                    // The bold part shows a zero amount with the product's currency code; the next
                    // line gives the trial length from freeTrialPeriod and then the renewal price.
                    bold(" ${product.currencyCode} 0 due today", accentColor.accentColor, 1.17f)
                    append("\n")
                    append(freeTimes)
                    append(" free trial, then ${product.formattedPrice}/$contentText")
                }
            }
            is SubNonOfferProduct -> {
                primaryCta?.let { bindCtaButton(viewBinding, it) }
                viewBinding.subtitle.text = buildSpannedString {
                    append("Just")
                    bold(
                        " ${product.formattedPrice}/${product.period.billingIndex}",
                        accentColor.accentColor,
                        1.17f
                    )
                    append(" Auto - renewable")
                }
            }
        }
    }

    override fun purchaseProductAt(position: Int) {
        val product = products.getOrNull(position)
        // Buying needs both a network and a product at the given index. A missing product
        // therefore also ends in the NETWORK_ERROR dialog below.
        if (requireContext().canPair() && product != null) {
            // The handler gets this fragment, 29 and the product, while BillingCenter gets the
            // product id and the hosting activity.
            BillingCenter.purchase(
                PurchaseResultHandler(this, 29, product),
                product.id,
                requireActivity()
            )
            return
        }
        // Show the network error dialog while attached
        if (isAdded && context != null) {
            requireContext()
            mainNavigator.navigateToDirections(
                EventBusFunkyConstant(DialogPurchaseError.DialogErrorType.NETWORK_ERROR)
            )
        }
    }

    var hasLoaded = false

    /** A purchase state posted on the shared view model: true means bought, and the paywall closes. */
    private fun onPurchaseState(state: Any?) {
        if (state == true) mainNavigator.navigateUp()
    }

    /** A plan picked on the shared view model (its index): it is bought here. */
    private fun onPurchaseEvent(product: Any?) {
        (product as? Int)?.let { purchaseProductAt(it) }
    }
}
