package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPushUpdate

class DialogPushUpdateClickAction(private val update: DialogPushUpdate, private val variant: Int) : () -> Unit {
    override fun invoke() {
        // When forceUpdate is set, the dialog stays open after the store opens, and no result is
        // posted.
        when (variant) {
            // Variant 0 dismisses and then sets an empty result under "dialogPushUpdate".
            0 -> { update.dismiss(); update.activity?.supportFragmentManager?.setFragmentResult("dialogPushUpdate", Bundle(0)) }
            else -> { val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + update.requireContext().getPackageName())); update.startActivity(intent); if (!update.navArgs.forceUpdate) { update.dismiss(); update.activity?.supportFragmentManager?.setFragmentResult("dialogPushUpdate", Bundle(0)) } }
        }
    }
}
