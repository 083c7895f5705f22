package app.otp.list

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import app.ui.binding.ProgressSectionBinding
import app.ui.binding.PurchaseBaseBinding

// The names the account row's holder gives item_otp_auth's views.

/** The code and its timer. */
val ProgressSectionBinding.groupTokenInfo: Group get() = group

/** The whole row. */
val ProgressSectionBinding.rootClicker: View get() = topBar

val ProgressSectionBinding.ivCopy: ImageView get() = imageFirst

val ProgressSectionBinding.btnDelete: ImageView get() = imageSecond

val ProgressSectionBinding.btnEdit: View get() = bottomBar

/** A folder row's tap area. */
val PurchaseBaseBinding.folderLayout: View get() = container
