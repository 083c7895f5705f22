package app.iap.event

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.R

/** Opens the terms ("TYPE_TERM") or the privacy policy ("TYPE_POLICY") screen. */
data class LinkRequest(val keyType: String) : NavDirections {
    override val actionId: Int = R.id.actionToTermOrPolicy
    override val arguments: Bundle
        get() = Bundle().apply { putString("key_type", keyType) }
}
