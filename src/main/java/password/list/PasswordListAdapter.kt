package password.list

import L0.M_2
import L0.u0_2
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.otp.list.OtpDiffCallback
import app.ui.binding.MotionBaseBinding
import app.ui.binding.PurchaseBaseBinding
import com.bumptech.glide.b_2
import com.bumptech.glide.h_2
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import selection.IdleState
import selection.SelectionMode
import util.ImageLoader

/**
 * Shows folders and password entries in one list; view type 1 builds a FolderViewHolder, any other
 * type a KeeperViewHolder.
 */
class PasswordListAdapter(
    val context: Context,
    val onClickPwFolder: (Int) -> Unit,
    val onCopyPw: (String) -> Unit,
    val onEditPw: (PasswordKeeperDB) -> Unit,
    val onDeletePw: (PasswordKeeperDB) -> Unit,
    val onClickPwItem: (Int) -> Unit
) : M_2<PasswordData, u0_2>(DIFF_CALLBACK) {

    var selectionMode: SelectionMode = IdleState
    var items: List<PasswordData> = listOf()

    companion object {
        val DIFF_CALLBACK = OtpDiffCallback(4)
    }

    // View type: 1 for a folder, 2 for a password entry
    override fun c(position: Int): Int {
        // This when has no else branch, so PasswordData must have exactly these two subtypes;
        // adding one breaks compilation here.
        return when(o(position)) {
            is PasswordFolder -> 1
            is PasswordKeeperDB -> 2
        }
    }
    override fun h(holder: u0_2, position: Int) {
        // Any type other than 1 is bound as an entry; a holder of the wrong class is skipped by
        // the safe casts.
        when (c(position)) {
            1 -> {
                (holder as? FolderViewHolder)?.bind(position)
            }
            else -> {
                (holder as? KeeperViewHolder)?.let {
                    val adapter = it.adapter
                    val db = adapter.o(position) as? PasswordKeeperDB
                    if (db != null) {
                        // Any state other than IdleState counts as selection.
                        val isSelection = adapter.selectionMode != IdleState
                        val itemBinding = it.binding
                        it.bind(itemBinding, isSelection, db)
                        val icon = db.icon
                        // Only the exact name default_icon.png uses the bundled drawable; every
                        // other value goes through ImageLoader.toUri.
                        val isDefaultIcon = icon == "default_icon.png"

                        val resourceId = R.drawable.ic_default_icon
                        val context = adapter.context
                        val arrowView = itemBinding.arrowView

                        val requestBuilder: h_2<*> = if (isDefaultIcon) {
                             b_2.d(context).m(resourceId)
                        } else {
                            val uri = ImageLoader.toUri(db.icon)
                            b_2.d(context)
                                .k()
                                .A(uri)
                                .e(resourceId) as h_2<*>
                        }
                        requestBuilder.y(arrowView)

                        itemBinding.subtitleView.text = db.domain
                        itemBinding.titleView.text = db.userName
                    }

                }
            }
        }
    }

    override fun i(
        holder: u0_2,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // With payloads, a folder is fully rebound, but an entry only refreshes its selection
        // look, and only when the last payload is a PasswordDataItem.
        if (payloads.isEmpty()) {
            h(holder, position)
        } else {
            val data = o(position)
            when (data) {
                is PasswordFolder -> {
                    (holder as? FolderViewHolder)?.bind(position)
                }
                is PasswordKeeperDB -> {
                    (holder as? KeeperViewHolder)?.let {
                        val lastOrNull = payloads.lastOrNull()
                        if (lastOrNull is PasswordDataItem) {
                            // Always passes isSelection true; title, subtitle and icon keep their
                            // earlier values.
                            it.bind(it.binding, true, data)
                        }
                    }
                }
            }
        }
    }

    override fun j(
        parent: ViewGroup,
        viewType: Int
    ): u0_2 {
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
