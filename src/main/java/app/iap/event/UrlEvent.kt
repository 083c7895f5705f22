package app.iap.event

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.R

/** The way from the browser to its search screen, with the address the screen starts from. */
data class UrlEvent(val currentUrl: String) : NavDirections {
    override val actionId: Int = R.id.webSearchFragment
    override val arguments: Bundle
        get() = Bundle().apply { putString("currentUrl", currentUrl) }
}
