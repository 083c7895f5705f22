package otpresult

import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.util.coretech.controller.OtpDataError

/** What reading OTP accounts from a link, an export or a photo gave: the accounts, or why none. */
sealed class OtpResult

/** The accounts read, one for a single otpauth link, several for an export chunk. */
data class OtpListResult(val list: List<OtpAuthDB>) : OtpResult()

/** Why no account could be read. */
internal data class OtpErrorResult(val error: OtpDataError) : OtpResult()
