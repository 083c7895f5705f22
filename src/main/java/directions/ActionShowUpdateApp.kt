package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.R

/** The route to the update prompt: the version the update requires and whether it is forced. */
data class ActionShowUpdateApp(
    val keyVersion: String,
    val forceUpdate: Boolean
) : NavDirections {
    override val actionId: Int = R.id.actionShowUpdateApp

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("key_version", keyVersion)
            putBoolean("force_update", forceUpdate)
        }
}
