/*
 * Dispatches clicks from several list screens to their adapters, using a type code to decide what
 * the owner and item are and which adapter method to call. Owner and item are cast per type, so a
 * mismatched pair throws ClassCastException at click time. Codes 0 to 4 each have a branch; any
 * other code, including TYPE_SCROLL, scrolls a view back to the top.
 */
package app.otp.list

import android.view.View
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder
import choosefolder.FolderAdapter
import folderpicker.FolderAdapter as PasswordFolderAdapter
import password.list.PasswordListAdapter
import password.list.FolderViewHolder as PasswordViewHolder
import app.service.list.SupportedServiceAdapter
import app.ui.scroll.ScrollHost

class ItemClickListener(val owner: Any, val type: Int, val item: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            TYPE_ACCOUNT_FOLDER -> {
                val owner = owner as AuthenticatorListAdapter
                val item = item as FolderViewHolder
                // The position is read at click time, so it follows moves made since the holder
                // was bound.
                val position = item.bindingAdapterPosition
                val folder = owner.getItem(item.bindingAdapterPosition) as HomeOtpData
                owner.onFolderClick(position, folder as OtpFolder)
            }
            TYPE_PASSWORD_FOLDER -> {
                val owner = owner as PasswordListAdapter
                val item = item as PasswordViewHolder
                val folder = owner.getItem(item.bindingAdapterPosition) as PasswordData?
                if (folder is PasswordFolder) {
                    owner.onClickPwFolder(folder.name)
                }
            }
            TYPE_SHARED_ITEM -> {
                val owner = owner as SupportedServiceAdapter
                owner.onServiceClick(item as SupportedService)
            }
            TYPE_FOLDER -> {
                val owner = owner as FolderAdapter
                owner.itemClick(item as OtpFolder)
            }
            TYPE_PASSWORD_FOLDER_MOVE -> {
                val owner = owner as PasswordFolderAdapter
                owner.itemClick(item as PasswordFolder)
            }

            else -> {
                // This cast only checks that the owner is a ScrollHost and throws if it is not.
                owner as ScrollHost
                val item = (item as View)
                // Here the item is the view itself, scrolled back to its origin.
                item.scrollTo(
                    0, 0
                )
            }
        }
    }

    companion object {
        const val TYPE_ACCOUNT_FOLDER = 0
        const val TYPE_SHARED_ITEM = 1
        const val TYPE_FOLDER = 2
        const val TYPE_PASSWORD_FOLDER = 3
        const val TYPE_PASSWORD_FOLDER_MOVE = 4
        const val TYPE_SCROLL = 5
    }
}
