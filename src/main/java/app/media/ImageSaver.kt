package app.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the export QR images as PNG files under the app's cache (folder qr_export) and hands out
 * content Uris for them through the app's FileProvider ("<package>.fileprovider").
 */
class ImageSaver(val context: Context) {

    fun saveBitmap(bitmap: Bitmap): Uri {
        val folder = File(context.cacheDir, "qr_export").apply { mkdirs() }
        val file = File.createTempFile("qr_", ".png", folder)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
