/*
 * Shows a mixed list of folders and password entries in a RecyclerView and picks a row layout from
 * each item's type. The row holders handle clicks and call back into the constructor lambdas with
 * the adapter's current item. The full bind checks selectionMode to set the row's motion state and
 * loads the entry icon with Glide, while the payload bind only refreshes the selection state.
 * selectionMode and items are plain vars set by the owner; they are read at bind time, and
 * changing them does not rebind rows.
 */
package password.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.otp.list.OtpDiffCallback
import app.ui.binding.MotionBaseBinding
import app.ui.binding.PurchaseBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import selection.IdleState
import selection.SelectionMode
import app.image.ImageLoader

class PasswordListAdapter(
    val context: Context,
    val onClickPwFolder: (String) -> Any?,
    val onCopyPw: (String) -> Unit,
    val onEditPw: (PasswordKeeperDB) -> Unit,
    val onDeletePw: (PasswordKeeperDB) -> Unit,
    val onClickPwItem: (Int) -> Any?
) : ListAdapter<PasswordData, ViewHolder>(DIFF_CALLBACK) {

    var selectionMode: SelectionMode = IdleState
    var items: List<Any?> = listOf()

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = OtpDiffCallback(4) as DiffUtil.ItemCallback<PasswordData>
    }

    // View type: 1 for a folder, 2 for a password entry
    /** The row at [position]; public so the rows' click handlers can read it. */
    public override fun getItem(position: Int): PasswordData = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        // The when has no else, which compiles only because PasswordFolder and PasswordKeeperDB
        // cover every PasswordData; a new subtype needs a branch here.
        return when(getItem(position)) {
            is PasswordFolder -> 1
            is PasswordKeeperDB -> 2
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every type other than 1 is bound as an entry; the safe casts skip binding when the
        // holder type does not match.
        when (getItemViewType(position)) {
            1 -> {
                (holder as? FolderViewHolder)?.bind(position)
            }
            else -> {
                (holder as? KeeperViewHolder)?.let {
                    val adapter = it.adapter
                    val db = adapter.getItem(position) as? PasswordKeeperDB
                    if (db != null) {
                        // Any mode other than IdleState counts as selecting, so the row moves to
                        // its end motion state.
                        val isSelection = adapter.selectionMode != IdleState
                        val itemBinding = it.binding
                        it.bind(itemBinding, isSelection, db)
                        val icon = db.icon
                        // The name default_icon.png loads the bundled drawable; any other name is
                        // turned into a URL by ImageLoader, and the same drawable is shown if that
                        // load fails.
                        val isDefaultIcon = icon == "default_icon.png"

                        val resourceId = R.drawable.ic_default_icon
                        val context = adapter.context
                        val arrowView = itemBinding.arrowView

                        val requestBuilder: RequestBuilder<*> = if (isDefaultIcon) {
                             Glide.with(context).load(resourceId)
                        } else {
                            val uri = ImageLoader.getIconUrl(db.icon)
                            Glide.with(context)
                                .asDrawable()
                                .load(uri)
                                .error(resourceId) as RequestBuilder<*>
                        }
                        // Glide ties the request to the view, so a recycled row replaces its
                        // earlier request.
                        requestBuilder.into(arrowView)

                        itemBinding.subtitleView.text = db.domain
                        itemBinding.titleView.text = db.userName
                    }

                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // With no payloads this falls back to the full bind; otherwise a folder is rebound fully,
        // and an entry is updated only when the last payload is a PasswordDataItem.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val data = getItem(position)
            when (data) {
                is PasswordFolder -> {
                    (holder as? FolderViewHolder)?.bind(position)
                }
                is PasswordKeeperDB -> {
                    (holder as? KeeperViewHolder)?.let {
                        val lastOrNull = payloads.lastOrNull()
                        if (lastOrNull is PasswordDataItem) {
                            // true is passed whatever selectionMode is, so this path can only move
                            // a row into its selected motion state.
                            it.bind(it.binding, true, data)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // viewType comes from getItemViewType: 1 inflates the folder layout and any other value
        // the entry layout; false leaves attaching the view to RecyclerView.
        return if (viewType == 1) {
            val inflate = PurchaseBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FolderViewHolder(this, inflate)
        }
        else {
            val binding = MotionBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            KeeperViewHolder(this, binding)
        }
    }

}
