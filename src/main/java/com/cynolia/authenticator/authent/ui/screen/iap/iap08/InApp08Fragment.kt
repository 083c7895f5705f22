/*
 * Shows a paywall with a ten-minute offer countdown whose deadline is kept in CountdownStorage, so
 * reopening the screen can resume it. bindViews paints the system bars, loads the close icon,
 * toggles the loading flag after a delay, starts the countdown and sets accentColor. bindProducts
 * renders only the first product, choosing a CTA variant and a two-line price text by product
 * kind, each with a struck-through doubled price. accentColor is shared between the CTA tint and
 * the price spans. The timer is cancelled with the view, and the bar colors are reset on dismiss.
 */
package com.cynolia.authenticator.authent.ui.screen.iap.iap08

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.billing.products.LifetimeProduct
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import formatting.formatPrice
import app.storage.CountdownStorage
import formatting.appendStyled as appendColored
import formatting.appendStrikethrough
import formatting.periodUnit as periodText
import formatting.periodLength as trialDurationText
import formatting.styleAsLink as underline
import app.ui.binding.buttonText
import app.ui.binding.ivClose
import app.ui.binding.priceText
import app.ui.binding.SubscriptionBaseBinding
import extensions.setDebouncedClick as onClick
import utils.AppResourceUtils
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppFragment
import app.ui.hilt.InApp05FragmentArgs as BillingCenter
import com.cynolia.authenticator.authent.ui.screen.iap.InAppViewModel
import java.util.Calendar
import java.util.Date

class InApp08Fragment : BaseInAppFragment<SubscriptionBaseBinding, InAppViewModel>() {

  /**
   * Held so onDestroyView can cancel the running countdown.
   */
  private var countDownTimer: CountDownTimer? = null
  override val viewModel: InAppViewModel by viewModels()
  private val navArgs by navArgs<BillingCenter>()
  override val flowModel: IAPFlowModel by lazy { navArgs.model }
  override val position: RemoteConfigCenter.Position by lazy { navArgs.position }
  /**
   * Holds 0 until bindViews sets it; bindProducts reads it for the accent-colored spans.
   */
  private var accentColor: Int = 0

  override fun getLayoutId(): Int
    = 2131558484

  override val rawResId: Int
    get() = 2131820552

  /**
   * Color.parseColor throws IllegalArgumentException when the button's color string is not a
   * recognized color format.
   */
  private fun applyCtaButton(binding: SubscriptionBaseBinding, button: IAPModel.CtaButton) {
    binding.buttonText.text = button.text
    val color = Color.parseColor(button.color)
    binding.buttonText.setTextColor(color)
  }

  override fun bindViews(binding: SubscriptionBaseBinding) {
    AppResourceUtils.setStatusBarColor(R.color.in_app_color_gray, this)
    AppResourceUtils.setNavColor(this, R.color.in_app_color_alternative_gray)

    startCountdownTimer()

    binding.headerLayout.textTerm.underline()
    binding.headerLayout.textRestore.underline()
    binding.headerLayout.textPolicy.underline()
    // Loads only when a close icon URL is present; the placeholder shows while the image loads.
    closeIconUrl.value?.let {
      Glide.with(requireContext()).load(it)
        .placeholder(R.drawable.img_vault_header)
        .into(binding.ivClose)
    }

    // Flip the loading flag back once the configured delay (in seconds) has passed
    val delay = closeButtonDelay.value
    binding.setLoading(false)
    // The delay is in seconds, so a value of 3 posts the callback after 3000 ms.
    Handler(Looper.myLooper()!!).postDelayed({ binding.setLoading(true) }, delay * 1000L)

    accentColor = AppResourceUtils.getColor(requireContext(), R.color.primary_color)
    val creative = currentCreative()
    // Only the first configured CTA color is used; it replaces the primary-color default for the
    // button tint and the price accents.
    creative?.ctaColor?.firstOrNull()?.let {
      accentColor = Color.parseColor(it)
    }
    binding.buttonText.backgroundTintList = ColorStateList.valueOf(accentColor)
    binding.noteView.text = titleText.value
    binding.ctaView.text = buildSpannedString {
      appendColored("50%", AppResourceUtils.getColor(requireContext(), R.color.primary_color), 2f)
      append(" Off")
    }
  }

  fun startCountdownTimer() {
    val currentTime = Calendar.getInstance().apply { time = Date() }
    var timeFuture = (10 * 60 * 1000).toLong()
    currentTime.add(Calendar.MINUTE, 10)
    // isReset starts a fresh ten minutes and stores its end time. Otherwise a stored deadline
    // still ahead resumes: an expiry 180000 ms away gives timeFuture 180000. A past deadline falls
    // through to a full ten minutes without storing a new expiry.
    if (viewModel.isReset) {
      CountdownStorage.expiry = currentTime.time.time
    } else if (Date().time <= CountdownStorage.expiry) {
      timeFuture = CountdownStorage.expiry - Date().time
    }

    countDownTimer = object : CountDownTimer(timeFuture, 1000) {
      // The minutes and seconds left, two digits each, in the countdown's two boxes
      override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms left gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, which
        // shows 02 and 05.
        binding.titleTextView.text = "%02d".format(millisUntilFinished / 60000)
        binding.subtitleView.text = "%02d".format(millisUntilFinished / 1000 % 60)
      }

      override fun onFinish() {
        // Forces a final 00 and 00 display, since the last onTick may arrive with time still left.
        onTick(0)
      }
    }.start()
  }

  override fun bindListeners(binding: SubscriptionBaseBinding) {
    with(binding) {
      buttonText.onClick { startBilling(getProduct()) }
      ivClose.onClick { dismiss() }

      headerLayout.textTerm.onClick { openTerms() }
      headerLayout.textRestore.onClick { showRestoreDialog() }
      headerLayout.textPolicy.onClick { openPolicy() }
    }
  }

  override fun bindProducts(binding: SubscriptionBaseBinding, products: List<Product>) {
    with(binding) {
      // An empty list returns here and leaves priceText as it was.
      val product = products.getOrNull(0) ?: return
      when (product) {
        is LifetimeProduct -> {
          ctaButton()?.let { button -> applyCtaButton(this@InApp08Fragment.binding, button) }

          // The struck-through reference price is twice the real price, formatted in the product's
          // currency.
          val originalPrice = formatPrice(product.currencyCode, product.price * 2L)
          priceText.text = buildSpannedString {
            appendColored("Pay once - Use forever", AppResourceUtils.spanColor(accentColor), 1.23f)
            append("\n")
            append("with ")
            appendStrikethrough(originalPrice, size = 1.14f)
            val price = " " + product.formattedPrice
            // start and end bracket only the price, so the size and bold spans stop before the
            // "/lifetime" suffix.
            val start = length
            append(price)
            val end = length
            setSpan(RelativeSizeSpan(1.15f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("/lifetime")
          }
        }
        is SubIntroductoryProduct -> {
          introCtaButton()?.let { button -> applyCtaButton(this@InApp08Fragment.binding, button) }

          // Here the doubled value is the offer price, not the regular price. The offer price
          // appears twice: once in the lead-in and again in the accent color after the
          // strikethrough.
          val formattedPrice = formatPrice(product.currencyCode, product.priceOffer * 2L)
          priceText.text = buildSpannedString {
            val priceOffer = product.formattedPriceOffer
            appendColored("Try $priceOffer for ", AppResourceUtils.getColor(requireContext(), 2131099805), 1.25f)
            appendStrikethrough(formattedPrice, AppResourceUtils.getColor(requireContext(), 2131099805), 1.14f)
            appendColored(" $priceOffer", AppResourceUtils.spanColor(accentColor), 1.35f)
            append("\n")
            append("then " + product.formattedPrice + "/" + periodText(product.period))
          }
        }
        is SubNonOfferProduct -> {
          ctaButton()?.let { button -> applyCtaButton(this@InApp08Fragment.binding, button) }

          val originalPrice = formatPrice(product.currencyCode, product.price * 2L)
          priceText.text = buildSpannedString {
            appendColored("Just ", AppResourceUtils.getColor(requireContext(), 2131099805))
            appendStrikethrough(originalPrice, AppResourceUtils.getColor(requireContext(), 2131099805), 1.14f)
            // Only the price and slash take the accent color; the period unit that follows uses
            // the plain color.
            appendColored(" ${product.formattedPrice}/ ", AppResourceUtils.spanColor(accentColor), 1.23f)
            appendColored(periodText(product.period), AppResourceUtils.getColor(requireContext(), 2131099805))
            append("\n")
            append("Auto-renewable.")
          }
        }
        is SubTrialProduct -> {
          trialCtaButton()?.let { button -> applyCtaButton(this@InApp08Fragment.binding, button) }

          val currencyCode = product.currencyCode
          // The strikethrough shows double the regular price per period. The accent text puts the
          // currency code before 0 to show nothing is charged today.
          val price2x = formatPrice(currencyCode, product.price * 2L)
          priceText.text = buildSpannedString {
            val period = product.period
            appendStrikethrough(
              price2x + "/" + periodText(period),
              AppResourceUtils.getColor(requireContext(), 2131099805),
              1.13f
            )
            append(" ")
            appendColored(currencyCode + "0 due today", AppResourceUtils.spanColor(accentColor), 1.2f)
            append("\n")
            append(trialDurationText(product.freeTrialPeriod) + " free trial, then " + product.formattedPrice + "/" + periodText(period))
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cancelled here so later ticks stop writing into views that no longer exist.
    countDownTimer?.cancel()
  }

  override fun onDismiss(dialog: DialogInterface) {
    // The bar colors are reset before calling super.onDismiss, undoing the colors set in
    // bindViews.
    AppResourceUtils.setStatusBarColor(2131099682, this)
    AppResourceUtils.setNavColor(this, 2131099682)
    super.onDismiss(dialog)
  }
}
