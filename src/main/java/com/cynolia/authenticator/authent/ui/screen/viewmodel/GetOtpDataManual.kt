/*
 * Builds an otpauth TOTP link from manually entered fields and parses it as a MANUAL source. An
 * invalid secret returns an error result before any link is built.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import android.net.Uri
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.cynolia.authenticator.authent.util.coretech.controller.OtpDataError
import otpresult.OtpErrorResult
import otpresult.OtpListResult
import otpresult.OtpResult

internal suspend fun OtpDataCrudViewModel.loadOtpDataManual(
    name: String,
    issuer: String,
    secret: String,
    service: SupportedService?,
): OtpResult {
    val controller = authenticatorController
    if (!controller.isValidSecret(secret)) {
        return OtpErrorResult(OtpDataError.INVALID_SECRET)
    }
    // Spaces are removed, so a grouped secret such as "ABCD EFGH" becomes "ABCDEFGH".
    val secretKey = secret.trim().replace(" ", "")
    // issuer from the link name, else the first part of the service's issuers
    val issuerName = controller.gateway.issuerRegex.find(name)?.groups?.get(1)?.value
        ?: service?.issuers?.split('.')?.firstOrNull()
    // The issuer argument fills the issuer parameter when neither the regex nor the service gives
    // a name.
    val authLink = Uri.parse(
        "otpauth://totp/$issuer?secret=$secretKey&issuer=${issuerName ?: issuer}"
    ).toString()
    // A list result is rewrapped in a new OtpListResult holding the same list.
    return when (val localResult = controller.parseSingleLink(authLink, SourceLink.MANUAL, service)) {
        is OtpErrorResult -> localResult
        is OtpListResult -> OtpListResult(localResult.list)
    }
}
