package otpresult

import com.cynolia.authenticator.authent.data.QrCodeError

/** A QR code made (the saved image's address) or read (its text), or why that failed. */
sealed class QrResult

/** The QR code's text: the decoded content, or the address of the image that was written. */
data class QrDecodeSuccess(val text: String) : QrResult()

/** Why the QR code could not be made or read. */
data class QrDecodeFailure(val error: QrCodeError) : QrResult()
