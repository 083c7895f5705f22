/*
 * Tells DiffUtil how to match and compare items for several kinds of list, picked by the type
 * given at construction. areItemsTheSame decides whether two entries are the same row,
 * areContentsTheSame whether that row needs redrawing, and getChangePayload lets account rows
 * redraw only their token. Codes 0 to 4 have their own rules; any other code treats both items as
 * PasswordFolder and compares names.
 */
package app.otp.list

import android.net.Uri
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import androidx.recyclerview.widget.DiffUtil.ItemCallback

class OtpDiffCallback(val type: Int) : ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (type) {
        TYPE_ACCOUNT -> {
            val oldData = oldItem as HomeOtpData
            val newData = newItem as HomeOtpData
            // This when has no else, so it must cover every HomeOtpData subtype; an account never
            // matches a folder, and folders count as unchanged only when their whole item lists
            // are equal.
            when (oldData) {
                is OtpAuthDB -> newData is OtpAuthDB &&
                        (oldData.issuer == newData.issuer && oldData.username == newData.username && oldData.domain == newData.domain)
                is OtpFolder -> newData is OtpFolder && oldData.items == newData.items
            }
        }
        // Shared services and import Uris use plain equality for both identity and contents, so
        // any change shows as a removed and an added row.
        TYPE_SHARED -> (oldItem as SupportedService) == (newItem as SupportedService)
        TYPE_FOLDER -> (oldItem as OtpFolder).name == (newItem as OtpFolder).name
        TYPE_IMPORT -> (oldItem as Uri) == (newItem as Uri)
        // Password accounts redraw only when the user name changes, password folders only when
        // their size changes.
        TYPE_PASSWORD_ACCOUNT -> {
            val oldData = oldItem as PasswordData
            val newData = newItem as PasswordData
            when (oldData) {
                is PasswordKeeperDB -> newData is PasswordKeeperDB &&
                        (oldData.userName == newData.userName)
                is PasswordFolder -> newData is PasswordFolder && oldData.size == newData.size
            }
        }
        // password folders
        else -> (oldItem as PasswordFolder).name == (newItem as PasswordFolder).name
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (type) {
        TYPE_ACCOUNT -> {
            val oldData = oldItem as HomeOtpData
            val newData = newItem as HomeOtpData
            // An account keeps its identity only while id, icon and domain all match; changing the
            // icon, for example, turns an update into a remove plus insert.
            when (oldData) {
                is OtpAuthDB -> newData is OtpAuthDB && oldData.id == newData.id &&
                        oldData.icon == newData.icon && oldData.domain == newData.domain
                is OtpFolder -> newData is OtpFolder && oldData.name == newData.name
            }
        }
        TYPE_SHARED -> (oldItem as SupportedService) == (newItem as SupportedService)
        TYPE_FOLDER -> (oldItem as OtpFolder).name == (newItem as OtpFolder).name
        TYPE_IMPORT -> (oldItem as Uri) == (newItem as Uri)
        TYPE_PASSWORD_ACCOUNT -> {
            val oldData = oldItem as PasswordData
            val newData = newItem as PasswordData
            // Password accounts are matched by pwID and password folders by name.
            when (oldData) {
                is PasswordKeeperDB -> newData is PasswordKeeperDB &&
                        (oldData.pwID == newData.pwID)
                is PasswordFolder -> newData is PasswordFolder && oldData.name == newData.name
            }
        }
        // password folders
        else -> (oldItem as PasswordFolder).name == (newItem as PasswordFolder).name
    }

    // Only accounts whose timer changed get a payload carrying the new token
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when (type) {
        // DiffUtil asks for a payload only for items that are the same but whose contents differ,
        // so an account whose issuer changed and whose timer went from 30 to 29 gets an
        // OtpTokenItem, while folders get null and are rebound in full.
        TYPE_ACCOUNT -> {
            val oldData = oldItem as HomeOtpData
            val newData = newItem as HomeOtpData
            when (oldData) {
                is OtpAuthDB -> if (newData is OtpAuthDB &&
                        oldData.token.timer != newData.token.timer) OtpTokenItem(
                    newData.token
                ) else null
                is OtpFolder -> null
            }
        }

        else -> super.getChangePayload(oldItem, newItem)
    }

    companion object {
        const val TYPE_ACCOUNT = 0

        private const val TYPE_SHARED = 1

        private const val TYPE_FOLDER = 2

        private const val TYPE_IMPORT = 3

        private const val TYPE_PASSWORD_ACCOUNT = 4
    }
}
