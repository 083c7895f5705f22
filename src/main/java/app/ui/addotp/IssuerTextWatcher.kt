/*
 * Reacts to edits of the issuer text by showing or hiding the edit-icon background. When automatic
 * link detection is enabled, it also matches the text to a known service and loads that service's
 * icon into the key icon with Glide. Only afterTextChanged does any work; the other two callbacks
 * are empty.
 */
package app.ui.addotp

import android.text.Editable
import android.text.TextWatcher
import app.image.ImageLoader
import app.link.IssuerNameParser
import app.ui.binding.AddOtpBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.bgEditIcon
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter.Companion.BooleanPref
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpManualFragment

class IssuerTextWatcher(val binding: AddOtpBinding, val fragment: AddOtpManualFragment) : TextWatcher {
  public override fun afterTextChanged(s: Editable?) {
    val it =
        when {
          // Text that is empty or only whitespace gives 8, and anything else gives 0; for example
          // "  " trims to length 0 and gives 8.
          s.toString().trim().length == 0 -> 8
          else -> 0
        }
    binding.bgEditIcon.setVisibility(it)
    if (s.toString().length > 0) {
      // Look up a known service for the typed issuer and show its icon
      if (fragment.preferencesCenter.get(BooleanPref.ENABLE_AUTO_DETECT_LINK)) {
        val p = IssuerNameParser.extractIssuer(s.toString())
        val su = p ?: s.toString()
        val iconId = fragment.viewModel.authenticatorController.findServiceIconBySiteUrl(su)
        // When there is no match the method returns early, leaving the previous service and icon
        // in place.
        if (iconId == null) {
          return
        }
        fragment.supportedService = iconId
        binding.keyIcon.setImageTintMode(null)
        val e = com.bumptech.glide.Glide.with(fragment.requireContext()).asDrawable().load(ImageLoader.getIconUrl(fragment.supportedService.issuers)).error(2131230914)
        e.into(binding.keyIcon)
      }
    } else {
      binding.keyIcon.setImageResource(2131230914)
    }
  }

  public override fun beforeTextChanged(
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int,
  ) {
  }

  public override fun onTextChanged(
    s: CharSequence?,
    start: Int,
    before: Int,
    count: Int,
  ) {
  }
}
