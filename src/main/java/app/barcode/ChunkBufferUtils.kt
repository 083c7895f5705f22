package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import app.otp.OtpHelper
import com.google.zxing.BarcodeFormat

/** Draws a barcode as a bitmap: black modules on white, with the QR writer of OtpHelper. */
object ChunkBufferUtils {

    /** Throws WriterException when the contents cannot be encoded. */
    @JvmStatic
    fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): Bitmap? {
        val matrix = OtpHelper().encode(contents, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
