package app.iap.event

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.R

/** Opens the terms ("TYPE_TERM") or privacy policy ("TYPE_POLICY") page. */
data class LinkRequest(
    val keyType: String = ""
) : NavDirections {
    override val actionId: Int = R.id.actionToTermOrPolicy
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The "key_type" key must match the page's argument name.
            result.putString("key_type", this.keyType)
            return result
        }
}
