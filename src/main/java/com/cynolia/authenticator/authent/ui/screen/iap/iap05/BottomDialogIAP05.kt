/*
 * A bottom-dialog paywall with three plan cells and a single buy button. bindEvents colors the
 * button and fills the cells with fixed texts; bindProducts then rewrites each cell from the store
 * product at the same index, according to the kind of product. viewModel.counter holds the
 * selected cell index: tapping a cell sets it, an observer marks that cell selected, and the
 * button buys the plan at that index. The flow model and the position come from the navigation
 * arguments.
 */
package com.cynolia.authenticator.authent.ui.screen.iap.iap05

import app.ui.binding.BaseFlowBinding
import app.ui.binding.IapPricesBinding
import app.billing.products.Product
import app.billing.products.LifetimeProduct
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import app.ui.hilt.HiltBottomDialogFragment
import app.ui.hilt.InApp05FragmentArgs
import app.ui.hilt.StateViewModel
import formatting.formatPrice
import formatting.weeklyPriceMicros
import formatting.periodLength as periodText
import formatting.periodTitle
import formatting.periodUnit
import androidx.lifecycle.Observer as LambdaObserver
import utils.AppResourceUtils
import extensions.setDebouncedClick as debouncedClick
import androidx.core.content.ContextCompat
import app.ui.binding.firstOffer
import app.ui.binding.secondOffer
import app.ui.binding.thirdOffer
import app.ui.binding.buttonBgr
import app.ui.binding.textHideOptions
import app.ui.binding.textTerm
import app.ui.binding.textPolicy
import app.ui.binding.title
import app.ui.binding.subtitle
import app.ui.binding.price
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter

@SuppressLint("SetTextI18n")
class BottomDialogIAP05 : HiltBottomDialogFragment<IapPricesBinding, StateViewModel>() {
    override fun getLayoutId(): Int
        = R.layout.bottom_dialog_iap_05

    override fun getLayoutResId(): Int
        = 2131820549

    /**
     * Activity-scoped, so counter is shared with other fragments of the same activity.
     */
    override val viewModel: StateViewModel by activityViewModels()
    private var accentColor = 0
    private val navArgs: InApp05FragmentArgs by navArgs()

    override fun bindEvents(binding: IapPricesBinding) {
        AppResourceUtils.setStatusBarColor(2131099901, this)
        // This default is replaced when the creative has at least one ctaColor; Color.parseColor
        // throws IllegalArgumentException on an unparsable string.
        accentColor = ContextCompat.getColor(requireContext(), R.color.neutral_900)
        getCreative()?.ctaColor?.firstOrNull()?.apply {
            accentColor = Color.parseColor(this)
        }

        viewModel.counter.value = lazyBody.value
        binding.buttonBgr.backgroundTintList = ColorStateList.valueOf(accentColor)
        // These texts stay in place until bindProducts receives a product for that index; a cell
        // with no product keeps them.
        binding.firstOffer.apply {
            title.text = "Yearly"
            subtitle.text = "$49.99/year"
            price.text = "$0.99/Week"
        }

        binding.secondOffer.apply {
            title.text = "Monthly"
            subtitle.text = "$9.99/month"
            price.text = "$2.49/Week"
        }

        binding.thirdOffer.apply {
            title.text = "Lifetime"
            subtitle.text = "One-time payment"
            price.text = "$49.99"
        }
    }

    override fun bindProducts(
        binding: IapPricesBinding, products: List<Product>
    ) {
        // Fewer than three products leave the later cells with their fixed texts.
        products.getOrNull(0)?.let { bindOffer(it, binding.firstOffer) }
        products.getOrNull(1)?.let { bindOffer(it, binding.secondOffer) }
        products.getOrNull(2)?.let { bindOffer(it, binding.thirdOffer) }
    }

    private fun bindOffer(
        it: Product, cell: BaseFlowBinding
    ) {
        // A when with no else branch, so a product of none of these four kinds changes neither the
        // cell nor the button.
        when (it) {
            is LifetimeProduct -> {
                // Every bound cell restyles the same priceTitle, so the last product bound decides
                // the button text; with [subscription, lifetime], the lifetime's primaryCta wins.
                primaryCta?.apply {
                    styleCtaButton(binding, this)
                }
                cell.apply {
                    title.setText("Lifetime")
                    subtitle.setText("One-time payment")
                    price.setText(it.formattedPrice)
                }
            }

            is SubIntroductoryProduct -> {
                secondaryCta?.apply {
                    styleCtaButton(binding, this)
                }
                // The weekly figure comes from the period unit and the price in micros, then is
                // formatted in the product's currency.
                val perAmount = weeklyPriceMicros(it.period.periodUnit(), it.price)
                val weeklyPrice = formatPrice(it.currencyCode, perAmount)
                cell.apply {
                    // The title shows the offer price and the offer period unit; the subtitle
                    // shows the full price that follows.
                    title.setText("${it.priceOffer} for ${it.periodOffer.periodUnit()}")
                    subtitle.setText("then ${it.formattedPrice}/${it.period.periodText()}")
                    price.setText("$weeklyPrice/Week")
                }
            }

            is SubNonOfferProduct -> {
                primaryCta?.apply {
                    styleCtaButton(binding, this)
                }
                val perAmount = weeklyPriceMicros(it.period.periodUnit(), it.price)
                val weeklyPrice = formatPrice(it.currencyCode, perAmount)
                cell.apply {
                    title.setText(it.period.periodTitle())
                    subtitle.setText("${it.formattedPrice}/${it.period.periodUnit()}")
                    price.setText("$weeklyPrice/Week")
                }
            }

            is SubTrialProduct -> {
                tertiaryCta?.apply {
                    styleCtaButton(binding, this)
                }
                val perAmount = weeklyPriceMicros(it.period.periodUnit(), it.price)
                val weeklyPrice = formatPrice(it.currencyCode, perAmount)
                cell.apply {
                    // A trial is titled with its currency code and 0, for the free trial period.
                    title.setText("${it.currencyCode} 0 for ${it.freeTrialPeriod.periodText()}")
                    subtitle.setText("then ${it.formattedPrice}/${it.period.periodUnit()}")
                    price.setText("$weeklyPrice/Week")
                }
            }
        }
    }

    /**
     * Read lazily, so the navigation arguments are accessed only on first use.
     */
    private val argFlowModel: IAPFlowModel by lazy {
        navArgs.model
    }

    private val argPosition: RemoteConfigCenter.Position by lazy {
        navArgs.position
    }

    override fun getFlowModel() = argFlowModel

    override fun getPosition() = argPosition

    override fun bindView(binding: IapPricesBinding) {
        binding.buttonBgr.debouncedClick {
            // A null counter falls back to 0, the first cell.
            purchaseProductAt(viewModel.counter.value as Int? ?: 0)
        }
        binding.firstOffer.root.debouncedClick {
            viewModel.counter.value = 0
        }
        binding.secondOffer.root.debouncedClick {
            viewModel.counter.value = 1
        }
        binding.thirdOffer.root.debouncedClick {
            viewModel.counter.value = 2
        }
        binding.textHideOptions.debouncedClick {
            dismiss()
        }
        binding.textTerm.debouncedClick {
            openTerms()
        }
        binding.textPolicy.debouncedClick {
            openPolicy()
        }

        // Tied to viewLifecycleOwner; a value from 0 to 2 selects exactly one cell, and any other
        // value selects none.
        viewModel.counter.observe(
            viewLifecycleOwner, LambdaObserver { selected: Int ->
                binding.firstOffer.root.isSelected = selected == 0
                binding.secondOffer.root.isSelected = selected == 1
                binding.thirdOffer.root.isSelected = selected == 2
            }
        )
    }

    companion object {
        /**
         * Sets the button's text and its text color from the CTA; the color string goes through
         * Color.parseColor.
         */
        fun styleCtaButton(binding: IapPricesBinding, cta: IAPModel.CtaButton) {
            binding.priceTitle.setText(cta.text)
            binding.priceTitle.setTextColor(Color.parseColor(cta.color))
        }
    }
}
