/*
 * Reacts to edits in a text field once each change is done, and the two earlier callbacks are
 * empty. The variant picks both the field and the casts: variant 0 needs a CreateNewFolderDialog
 * with an EditFieldsBinding, and any other variant needs an AddPasswordFragment with a
 * FragmentEditBinding, or a ClassCastException is thrown.
 */
package app.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.image.ImageLoader
import app.ui.binding.EditFieldsBinding
import app.ui.binding.FragmentEditBinding
import app.link.IssuerNameParser
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.ui.screen.dialog.CreateNewFolderDialog
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.bgEditIcon

class FolderNameAndIssuerWatcher(private val host: Fragment, private val binding: ViewDataBinding, private val variant: Int) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (variant) {
            // Folder name field: store the trimmed name and activate the action when it is not empty
            0 -> { val p = editable.toString().trim(); val host = host as CreateNewFolderDialog; host.folderName = p; (binding as EditFieldsBinding).actionView.isActivated = (host.folderName.length > 0) }
            // Issuer field: show the matching service icon
            else -> {
                val obj = host as AddPasswordFragment
                val fragmentEditBinding = binding as FragmentEditBinding
                var issuer = editable.toString()
                // An empty issuer hides the icon background and resets fifthIcon to the default
                // drawable resource, which is also the load error fallback below.
                fragmentEditBinding.bgEditIcon.setVisibility(if (issuer.length == 0) View.GONE else View.VISIBLE)
                if (issuer.length == 0) {
                    fragmentEditBinding.fifthIcon.setImageResource(2131230914)
                } else {
                    // If the parser finds an issuer in the text, the lookup uses it; otherwise the
                    // text is used as typed.
                    val parsedIssuer = IssuerNameParser.extractIssuer(issuer)
                    if (parsedIssuer != null) {
                        issuer = parsedIssuer
                    }

                    val service = obj.viewModel.authenticatorController.findSupportedService(issuer)
                    // When no supported service matches, selectedService and the shown icon keep
                    // their previous values.
                    if (service != null) {
                        obj.selectedService = service
                        // The tint mode is cleared before the service icon is loaded from
                        // ImageLoader's URL for its issuers. A failed load shows the default
                        // drawable.
                        fragmentEditBinding.fifthIcon.setImageTintMode(null)
                        Glide.with(obj.requireContext()).asDrawable().load(ImageLoader.getIconUrl(obj.selectedService.issuers)).error(2131230914).into(fragmentEditBinding.fifthIcon)
                    }
                }
            }
        }
    }
}
