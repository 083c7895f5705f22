/*
 * Runs one of the row actions for an account holder, chosen by the type code the holder gives each
 * clickable view, and forwards it to the adapter with the holder's current adapter position.
 */
package app.otp.list

import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import selection.IdleState

class ItemAction ( val owner: AuthenticatorListAdapter, val holder: OtpViewHolder, val type: Int)  :() -> Unit{

    override fun invoke() {
        // Code 4 has no constant here and, like any other unlisted code, opens the editor.
        when (type) {
            TYPE_TOKEN_INFO -> {
                // In idle state a tap on the token area copies the shown label; in any other state
                // it acts like a tap on the row.
                if (owner.state == IdleState) {
                    owner.onCopyClick(holder.binding.label ?: "")
                } else {
                    val item = owner.getItem(holder.bindingAdapterPosition) as HomeOtpData?
                    val otpAuthDB = item as? OtpAuthDB ?: return
                    owner.onItemClick(holder.bindingAdapterPosition, otpAuthDB)
                }
            }

            TYPE_ROOT ->  {
                val item = owner.getItem(holder.bindingAdapterPosition) as HomeOtpData?
                val otpAuthDB = item as? OtpAuthDB ?: return
                owner.onItemClick(holder.bindingAdapterPosition, otpAuthDB)
            }

            TYPE_COPY -> owner.onCopyClick(holder.binding.label ?: "")
            TYPE_DELETE -> {
                val item = owner.getItem(holder.bindingAdapterPosition) as HomeOtpData?
                val item1 = item as? OtpAuthDB
                // Unlike the other branches, a non-account item is passed on as null instead of
                // stopping here.
                owner.onDeleteClick(holder.bindingAdapterPosition, item1)
            }
            else -> owner.onEditClick(holder.bindingAdapterPosition)
        }
    }

    companion object {
        private const val TYPE_TOKEN_INFO = 0
        private const val TYPE_ROOT = 1
        private const val TYPE_COPY = 2
        private const val TYPE_DELETE = 3
    }
}
