/*
 * A callback that navigates with value 1 and then launches deleteOtpAuthAt for one OTP entry.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import androidx.lifecycle.lifecycleScope
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import kotlinx.coroutines.launch

class OtpDeleteHandler(private val fragment: AuthenticatorFragment) : (Int, OtpAuthDB?) -> Unit {
    override fun invoke(position: Int, entity: OtpAuthDB?) {
        // A passed entity is used first; otherwise the adapter item at position is used. If that
        // item is not an OtpAuthDB, the call returns before navigating.
        val entity = entity ?: (fragment.homeDataAdapter.getItem(position) as? OtpAuthDB) ?: return
        fragment.mainNavigator.navigateWithKey("AuthenticatorFragment", 1)
        fragment.lifecycleScope.launch {
            deleteOtpAuthAt(fragment, entity)
        }
    }
}
