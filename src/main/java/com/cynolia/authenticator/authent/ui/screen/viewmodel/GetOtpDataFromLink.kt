/*
 * Rejects an empty link with IllegalArgumentException; otherwise returns what the controller
 * parses from the link for the given source.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import otpresult.OtpResult

/**
 * Load otp data from link
 */
internal suspend fun OtpDataCrudViewModel.loadOtpDataFromLink(
    link: String,
    sourceLink: SourceLink,
): OtpResult {
    if (link.isEmpty()) throw IllegalArgumentException("Invalid link")
    return authenticatorController.parseLinks(link, sourceLink)
}
