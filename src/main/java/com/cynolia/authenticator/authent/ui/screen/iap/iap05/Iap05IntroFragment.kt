/*
 * Builds an introductory purchase screen from remote-config values and the shared IAP view model.
 * bindView wires the close icon, the optional more-options link and observers on the shared view
 * model. bindViewModel loads the images, hides the close button for a configured delay and stores
 * the highlight color in textColor. bindContent reads that color when it formats the first
 * product's price line, and it sets the shared CTA label according to the product subtype.
 */
package com.cynolia.authenticator.authent.ui.screen.iap.iap05

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.cynolia.authenticator.authent.R
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BaseViewModel
import app.billing.products.LifetimeProduct
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import utils.AppResourceUtils.spanColor as styleResolve
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import app.ui.binding.PriceItemBaseBinding
import extensions.setDebouncedClick as setClickAction
import app.ui.hilt.HiltInAppFragment
import app.ui.hilt.StateViewModel
import formatting.appendSized
import formatting.appendStyled
import formatting.periodLength as formatFreeTrial
import formatting.periodUnit as formatOfferPeriod
import formatting.periodUnit as formatPeriod
import viewmodel.StatusViewModel as IapSharedViewModel

class Iap05IntroFragment :
    HiltInAppFragment<PriceItemBaseBinding, StateViewModel>() {

    override fun getLayoutId() = 2131558482
    override val viewModel: StateViewModel get() = introViewModel




    override fun PriceItemBaseBinding.bindView() {
        iconView.setClickAction { handleClose() }
        // The sheet of all the intro's plans opens from the page's more-options link, shown when
        // remote config enables it.
        val moreOptions: View = getRoot().findViewById(R.id.moreOptions)!!
        moreOptions.isVisible = dataRepository.isEnabled(RemoteConfigCenter.State.ENABLE_SHOW_MORE_OPTION_IAP05)
        moreOptions.setClickAction { mainNavigator.navigateTo(R.id.bottomDialogIntroIAP05) }

        // Each emission overwrites isLoaded with the latest availability flag, so it always
        // reflects the most recent result.
        sharedViewModel.skuSelected.observe(viewLifecycleOwner) { result ->
            isLoaded = result.isSkuAvailable
        }
        // Every emission of fetchProductFailed opens the error dialog, whatever value it carries.
        sharedViewModel.fetchProductFailed.observe(viewLifecycleOwner) {
            showErrorDialog()
        }
    }

    private val introViewModel by viewModels<StateViewModel>()

    override fun PriceItemBaseBinding.bindViewModel() {
        closeIconUrl.value?.let {
            Glide.with(requireContext()).load(it).placeholder(2131230969).into(iconView)
        }
        val closeDelay = closeButtonDelay.value
        // The close button is only shown once the configured delay (in seconds) has passed
        setVisible(false)
        // The delay is posted on the current thread's looper, and the !! throws if that thread has
        // none; for example, a closeDelay of 3 posts the show after 3000 ms.
        Handler(Looper.myLooper()!!).postDelayed(
            { setVisible(true) },
            closeDelay * 1000L
        )

        // The color resource is only the fallback; the next line replaces it when the creative
        // supplies a CTA color.
        textColor = ContextCompat.getColor(requireContext(), 2131099906)
        // Only the first ctaColor entry is used, and Color.parseColor throws
        // IllegalArgumentException if it is not a parsable color string such as "#FF5722".
        creative?.ctaColor?.firstOrNull()?.let { textColor = Color.parseColor(it) }


        creative?.mediaURL?.let {
            Glide.with(requireContext()).load(it).placeholder(2131230928).into(arrowView)
        }
        val title = titleText.value
        // A null or empty remote title leaves the title view's existing text in place.
        if (!title.isNullOrEmpty()) titleView.text = title
    }

    private var isLoaded = false
    private var textColor = 0

    /**
     * Overridden with an empty body, so an up-navigation request does nothing on this screen.
     */
    override fun navigateUp() {

    }


    override val flowModel: IAPFlowModel get() {
        // Throws a NullPointerException if the shared view model has no flow model set.
        return sharedViewModel.iapFlowModel!!
    }

    override val position get() = RemoteConfigCenter.Position.INTRO
    override fun PriceItemBaseBinding.bindContent(products: List<Product>) {
        // Only the first product is rendered, and an empty list leaves priceView and the CTA label
        // unchanged, as does any product type not matched below.
        products.firstOrNull()?.let {
            when (it) {
                is LifetimeProduct -> {
                    sharedViewModel.ctaButton.value = ctaButtonDefault.value
                    priceView.text = buildSpannedString {
                        append("One-time payment with")
                        // Only this middle part gets the textColor span and the 1.17f argument,
                        // giving e.g. "One-time payment with" + " 9.99/" + "Lifetime".
                        appendStyled(
                            " ${it.formattedPrice}/", styleResolve(textColor), 1.17f
                        )
                        append("Lifetime")
                    }
                }

                is SubIntroductoryProduct -> {
                    sharedViewModel.ctaButton.value = ctaButtonIntro.value
                    priceView.text = buildSpannedString {
                        append("Try")
                        // The offer price and offer period come first, then the regular price and
                        // period follow unstyled after "then".
                        appendStyled(
                            " ${it.formattedPriceOffer}/${it.periodOffer.formatOfferPeriod()}, ",
                            styleResolve(textColor), 1.17f
                        )
                        append("then ${it.formattedPrice}/${it.period.formatPeriod()}")
                    }
                }

                is SubNonOfferProduct -> {
                    sharedViewModel.ctaButton.value = ctaButtonDefault.value
                    priceView.text = buildSpannedString {
                        append("Just")
                        appendStyled(
                            " ${it.formattedPrice}/${it.period.formatPeriod()}",
                            styleResolve(textColor), 1.17f
                        )
                        // The leading space separates this suffix from the styled price, which has
                        // no trailing space.
                        append(" Auto - renewable")
                    }
                }

                is SubTrialProduct -> {
                    sharedViewModel.ctaButton.value = ctaButtonTrial.value
                    // The trial length is formatted with the period-length formatter, while the
                    // prices use the period-unit formatter.
                    val periodFree = it.freeTrialPeriod.formatFreeTrial()
                    val pricePeriod = "${it.formattedPrice}/${it.period.formatPeriod()}"
                    priceView.text = buildSpannedString {
                        // The first line reads price/period followed by the styled zero amount in
                        // the product's currency. After the newline comes the trial length and the
                        // same price/period text.
                        appendSized(pricePeriod)
                        appendStyled(
                            " ${it.currencyCode} 0 due today",
                            styleResolve(textColor), 1.17f
                        )
                        append("\n")
                        append(periodFree)
                        append(" free trial, then $pricePeriod")
                    }
                }

            }

        }


    }

}
