package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPushUpdate

class DialogPushUpdateClickAction(private val update: DialogPushUpdate, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            // Variant 0 dismisses and then makes the Z call with an empty Bundle.
            0 -> { update.dismissInternal(false, false); update.activity?.supportFragmentManager?.Z(Bundle(0), "dialogPushUpdate") }
            else -> { val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + update.R().getPackageName())); update.startActivity(intent); if (!update.navArgs.value.forceUpdate) { update.dismissInternal(false, false); update.activity?.supportFragmentManager?.Z(Bundle(0), "dialogPushUpdate") } }
        }
    }
}
