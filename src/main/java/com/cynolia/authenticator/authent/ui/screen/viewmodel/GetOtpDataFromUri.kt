/*
 * Reads a QR code from an image Uri and turns its text into OTP data. The image is loaded as a
 * bitmap and its pixels go to a ZXing QRCodeReader. Decoded text goes to the controller's link
 * parser. Load or decode failures become an OtpErrorResult with INVALID_PHOTO.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.cynolia.authenticator.authent.data.QrCodeError
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.cynolia.authenticator.authent.util.coretech.controller.OtpDataError
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.IOException
import otpresult.OtpErrorResult
import otpresult.OtpResult
import otpresult.QrDecodeFailure
import otpresult.QrDecodeSuccess

/**
 * Load otp data process from uri photo
 */
internal suspend fun OtpDataCrudViewModel.loadOtpDataFromUri(
    uri: Uri,
    sourceLink: SourceLink
): OtpResult {
    // Uri.EMPTY is rejected with an exception rather than an error result.
    if (uri == Uri.EMPTY) throw IllegalArgumentException("Invalid URI")
    val context = authenticatorController.imageSaver.context
    val result = try {
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            // The copy makes a mutable software bitmap, so getPixels below can read it.
            ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.RGBA_F16, true)
        }
        else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
        // One ARGB int per pixel, row by row, which is the layout RGBLuminanceSource expects.
        val intArray = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        // Any decode exception, such as no QR code being found, maps to INVALID_PHOTO. The outer
        // catch handles only an IOException from loading.
        try {
            QrDecodeSuccess(reader.decode(binaryBitmap).text)
        }
        catch (e: Exception) {
            QrDecodeFailure(QrCodeError.INVALID_PHOTO)
        }
    }
    catch (e: IOException) {
        QrDecodeFailure(QrCodeError.INVALID_PHOTO)
    }
    // Both failure paths end as the same INVALID_PHOTO error result.
    return when (result) {
        is QrDecodeFailure -> {
            OtpErrorResult(OtpDataError.INVALID_PHOTO)
        }
        is QrDecodeSuccess -> {
            authenticatorController.parseLinks(result.text, sourceLink)
        }
    }
}
