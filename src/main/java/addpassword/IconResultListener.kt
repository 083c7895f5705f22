/*
 * Handles one icon-picker result: stores the picked service on the form, loads its icon into the
 * form's fifth icon view, then clears the result.
 */
package addpassword

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.image.ImageLoader
import app.ui.binding.FragmentEditBinding
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment

/**
 * The icon picker's answer ("data": the service's icon) for the password form, tag 13: the form
 * takes the service and shows its icon.
 */
class IconResultListener(
    private val host: Fragment,
    private val fragment: AddPasswordFragment,
    private val binding: FragmentEditBinding,
    private val tag: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A result without a "data" string is ignored and, because this returns early, is not
        // cleared either.
        val icon = result.getString("data") ?: return
        fragment.selectedService = SupportedService(icon)
        // The icon_default placeholder shows until the icon from ImageLoader's URL loads.
        Glide.with(fragment.requireContext()).asDrawable().load(ImageLoader.getIconUrl(icon))
            .placeholder(R.drawable.icon_default).into(binding.fifthIcon)
        // Clearing drops the stored result so it is not delivered again; with no activity
        // attached, nothing is cleared.
        host.activity?.supportFragmentManager?.clearFragmentResult(requestKey)
    }
}
