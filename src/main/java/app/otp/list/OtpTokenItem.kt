package app.otp.list

import com.cynolia.authenticator.authent.data.roomdb.Code

/** The change payload of an account row whose code moved on: only the code is bound again. */
data class OtpTokenItem(val token: Code)
