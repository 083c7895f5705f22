/*
 * Maps a click on a password row to an adapter callback chosen by the action code: 0 copies the
 * password, 1 deletes the entry, 2 edits it, and any other code reports the row position.
 */
package password.list

import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB

class ItemClickAction(
    private val adapter: PasswordListAdapter,
    private val holder: KeeperViewHolder,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // bindingAdapterPosition is the holder's position in the adapter
        when(action) {
            // The position is read when the click happens, so a row that has moved still finds its
            // current item; a non-entry item makes the call do nothing.
            0 -> (adapter.getItem(holder.bindingAdapterPosition) as? PasswordKeeperDB)?.let { adapter.onCopyPw(it.password) }
            1 -> {
                (adapter.getItem(holder.bindingAdapterPosition) as? PasswordKeeperDB)?.let {
                    adapter.onDeletePw(it)
                }
            }
            2 -> {
                (adapter.getItem(holder.bindingAdapterPosition) as? PasswordKeeperDB)?.let {
                    adapter.onEditPw(it)
                }
            }
            else -> adapter.onClickPwItem(holder.bindingAdapterPosition)
        }
    }
}
