package app.otp.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapter.SelectionPayload
import app.ui.binding.ProgressSectionBinding
import app.ui.binding.PurchaseBaseBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import selection.IdleState
import selection.SelectionMode

/**
 * The Authenticator list: account rows ([OtpViewHolder], with the live code) and folder rows. The
 * list is kept in [differ]; after each new list the screen is asked for the codes
 * ([onUpdateDataUi] with the row count). Row actions go to the screen's callbacks: a tap selects
 * the row while selecting, edit opens the account, delete asks to delete it, copy puts the code on
 * the clipboard.
 */
class AuthenticatorListAdapter(
    val context: Context,
    val onOtpAuthItemClick: (OtpAuthDB) -> Unit,
    val onDeleteOtpAuthItemClick: (Int, OtpAuthDB?) -> Unit,
    val onUpdateDataUi: (Int) -> Unit,
    val onFolderItemClick: (OtpFolder) -> Unit,
    val onFolderMoreClick: (OtpFolder) -> Unit,
    val onItemToggle: (Any?, Any?) -> Any? = { _, _ -> },
    val onCopy: (String) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer(this, OtpDiffCallback(OtpDiffCallback.TYPE_ACCOUNT))
    var selectionMode: SelectionMode = IdleState
    var checkedItems: List<Any?> = emptyList()

    /** The selection state, as the row actions read it. */
    val state: SelectionMode get() = selectionMode

    /** The checked rows, as the rows read them. */
    val items: List<Any?> get() = checkedItems

    fun submitList(list: List<Any>?) {
        differ.submitList(list?.toList()) { onUpdateDataUi(itemCount) }
    }

    fun getItem(position: Int): Any? = differ.currentList.getOrNull(position)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = if (getItem(position) is OtpFolder) TYPE_FOLDER else TYPE_ACCOUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOLDER) {
            FolderRowHolder(PurchaseBaseBinding.inflate(inflater, parent, false))
        } else {
            OtpViewHolder(this, DataBindingUtil.inflate(inflater, R.layout.item_otp_auth, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is OtpViewHolder && item is OtpAuthDB) {
            holder.binding.subtitleText.text = if (item.username.isEmpty()) item.issuer else "${item.issuer} (${item.username})"
            OtpViewHolder.bindCode(holder.binding, item.token)
            holder.bindSelection(holder.binding, item, selectionMode != IdleState)
        } else if (holder is FolderRowHolder && item is OtpFolder) {
            holder.binding.titleView.text = item.name
            holder.binding.subtitleView.text = "${item.size}"
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        if (payloads.isEmpty() || holder !is OtpViewHolder || item !is OtpAuthDB) {
            onBindViewHolder(holder, position)
            return
        }
        payloads.forEach { payload ->
            when (payload) {
                is OtpTokenItem -> OtpViewHolder.bindCode(holder.binding, payload.token)
                is SelectionPayload -> holder.bindSelection(holder.binding, item, selectionMode != IdleState)
            }
        }
    }

    /** Copies the shown code without the space that splits it in two. */
    fun onCopyClick(code: String) = onCopy(code.replace(" ", ""))

    fun onItemClick(position: Int, item: OtpAuthDB) {
        onItemToggle(position, item)
    }

    fun onEditClick(position: Int) {
        (getItem(position) as? OtpAuthDB)?.let(onOtpAuthItemClick)
    }

    fun onDeleteClick(position: Int, item: OtpAuthDB?) = onDeleteOtpAuthItemClick(position, item)

    fun onFolderClick(position: Int, folder: OtpFolder) {
        onFolderItemClick(folder)
    }

    /** Swiping an account row away asks to delete it; the row comes back until that is confirmed. */
    fun createSwipeHelper() = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (viewHolder is OtpViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            notifyItemChanged(position)
            onDeleteClick(position, getItem(position) as? OtpAuthDB)
        }
    })

    /** A folder row: its name and how many accounts it holds; a tap opens it. */
    inner class FolderRowHolder(val binding: PurchaseBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                (getItem(bindingAdapterPosition) as? OtpFolder)?.let { onFolderClick(bindingAdapterPosition, it) }
            }
        }
    }

    companion object {
        const val TYPE_ACCOUNT = 0
        const val TYPE_FOLDER = 1
    }
}
