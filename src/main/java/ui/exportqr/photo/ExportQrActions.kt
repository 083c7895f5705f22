/*
 * Runs one export QR screen action, chosen by the id given at construction. Ids 1 and 2 do nothing
 * directly; they give the IAP flow a new instance with id 4 or 3 as the action to continue with.
 * The share path sends the selected image URI through a chooser. The save path creates a JPEG
 * entry in the shared images collection and copies the selected image into it. It then shows a
 * popup whose flag and message depend on the outcome.
 */
package ui.exportqr.photo

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.fragment.exportqr.ExportQrFragment

/**
 * Actions of the export QR screen: 0 navigates up, 1 and 2 run the IAP flow before
 * saving or sharing, 3 shares the selected image, any other id saves it to the pictures.
 */
class ExportQrActions(
    val fragment: ExportQrFragment,
    val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> {
                fragment.navigateUp()
            }

            1 -> {
                // Id 4 matches no explicit branch, so the follow-up action falls into the else
                // branch and saves the image.
                fragment.iapFlowCenter.showIfAllowed(
                    fragment.exportPosition,
                    ExportQrActions(fragment = fragment, actionId = 4)
                )
            }

            2 -> {
                // Id 3 makes the follow-up action share the selected image.
                fragment.iapFlowCenter.showIfAllowed(
                    fragment.exportPosition,
                    ExportQrActions(fragment = fragment, actionId = 3)
                )
            }

            3 -> {
                val context = fragment.requireContext()
                // getOrNull turns an out-of-range or negative selectedIndex into a no-op instead
                // of an exception.
                fragment.exportItems.getOrNull(fragment.selectedIndex)?.let { uri ->
                    Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // The read grant lets the app chosen in the chooser open the content URI
                        // placed in EXTRA_STREAM.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(
                            Intent.createChooser(
                                this,
                                context.getString(R.string.share)
                            )
                        )
                    }
                }
            }

            else -> {
                fragment.exportItems.getOrNull(fragment.selectedIndex)?.let { uri ->
                    val context = fragment.requireContext()
                    val resolver = context.contentResolver
                    // From Android Q onward the entry goes to the primary external volume; earlier
                    // versions use the legacy external images URI.
                    val collection = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> MediaStore.Images.Media.getContentUri(
                            MediaStore.VOLUME_EXTERNAL_PRIMARY
                        )

                        else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    val fileUri = ContentValues().apply {
                        // The display name is the current time in milliseconds followed by
                        // "-qr.jpg", so names differ between saves made at different milliseconds.
                        put(
                            MediaStore.Images.Media.DISPLAY_NAME,
                            "${System.currentTimeMillis()}-qr.jpg"
                        )
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        // The RELATIVE_PATH column exists only from Q onward, so earlier versions
                        // set no target folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(
                                MediaStore.Images.Media.RELATIVE_PATH,
                                "Pictures/${context.getString(R.string.app_name)}"
                            )
                        }
                    }.let { resolver.insert(collection, it) }

                    // writeSuccess is false when resolver.insert returns null, and true after the
                    // copy block has run otherwise.
                    val writeSuccess = fileUri?.let { target ->
                        resolver.openOutputStream(target)?.use { out ->
                            resolver.openInputStream(uri)?.use { input ->
                                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                                var length = input.read(buffer)
                                // read returns -1 at end of stream, which ends the loop; a read of
                                // zero bytes writes nothing and loops again.
                                while (length >= 0) {
                                    out.write(buffer, 0, length)
                                    length = input.read(buffer)
                                }
                            }
                        }
                        true
                    } ?: false

                    // The popup receives writeSuccess as its flag and one of two string resources
                    // chosen by it.
                    TextMessagePopup(
                        fragment.requireContext(),
                        writeSuccess,
                        fragment.binding.root,
                        fragment.getString(
                            if (writeSuccess) {
                                2131886537
                            } else {
                                2131886110
                            }
                        )
                    ).show()
                }
            }
        }
    }
}
