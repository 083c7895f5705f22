package controller

import android.graphics.BitmapFactory
import android.net.Uri
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import otpresult.OtpListResult

// The one account a link, a QR image or a manual entry gives the view model's add flows (its
// first account), or null when it gives none.

fun AuthenticatorController.getOtpData(link: String, sourceLink: SourceLink): OtpAuthDB? =
    (parseLinks(link, sourceLink) as? OtpListResult)?.list?.firstOrNull()

fun AuthenticatorController.getOtpData(uri: Uri, sourceLink: SourceLink): OtpAuthDB? {
    val bitmap = imageSaver.context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val text = try {
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    } catch (e: Exception) {
        return null
    }
    return getOtpData(text, sourceLink)
}

fun AuthenticatorController.getOtpData(name: String, account: String, key: String, service: SupportedService?): OtpAuthDB? {
    if (!isValidSecret(key)) return null
    val link = Uri.parse("otpauth://totp/$account?secret=${key.trim().replace(" ", "")}&issuer=$name").toString()
    return (parseSingleLink(link, SourceLink.MANUAL, service) as? OtpListResult)?.list?.firstOrNull()
}
