/*
 * Drives adding OTP data as a channel of AddOtpDataResult states. It loads the data and maps
 * errors. It then sends WAITING_FOR_IAP and suspends on codeProcessFlow until emitIapFlowDone
 * signals, and inserts the unique records into the current folder. If some links already exist, it
 * sends DUPLICATE and suspends on iapFlowDone for the user's DuplicateResult. The UI must
 * therefore emit into these flows in that order.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.util.coretech.controller.OtpDataError
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first
import otpresult.OtpErrorResult
import otpresult.OtpListResult
import otpresult.OtpResult

/**
 * Handle otp data flow
 */
internal suspend fun ProducerScope<AddOtpDataResult>.handleOtpDataFlow(
    loadOtpData: suspend () -> OtpResult,
    viewModel: OtpDataCrudViewModel,
) {
    val otpResult = loadOtpData()
    when (otpResult) {
        is OtpErrorResult -> {
            // Only INVALID_LINK and INVALID_SECRET keep their meaning; every other error becomes
            // UNKNOWN.
            val error = when (otpResult.error) {
                OtpDataError.INVALID_LINK -> AddOtpDataResult.INVALID_LINK
                OtpDataError.INVALID_SECRET -> AddOtpDataResult.INVALID_SECRET
                else -> AddOtpDataResult.UNKNOWN
            }
            send(error)
            close()
            return
        }

        is OtpListResult -> {
            val otpList = otpResult.list
            send(AddOtpDataResult.WAITING_FOR_IAP)
            val isIapDone = viewModel.codeProcessFlow.first()
            if (!isIapDone) {
                // Unlike the other exits, this one returns without closing the channel.
                send(AddOtpDataResult.CANCEL)
                return
            }
            val otpAuthRepository = viewModel.otpAuthDbRepository
            // A record is a duplicate when any stored record has the same link. For example, two
            // scanned links, one of them already saved, give one dup and one unique.
            val (dup, unique) = otpList.partition {
                otpAuthRepository.getOtpAuthByLink(it.link).isNotEmpty()
            }
            unique.forEach {
                otpAuthRepository.insertOtpAuth(
                    it.copy(
                        folder = viewModel.currentFolder,
                    )
                )
            }
            if (dup.isEmpty()) {
                send(AddOtpDataResult.SUCCESS)
                close()
                return
            }
            send(AddOtpDataResult.DUPLICATE)
            val userDecision = viewModel.iapFlowDone.first()
            when (userDecision) {
                // KEEP and DUPLICATE store each duplicate again with id 0, so both the old record
                // and the new one remain.
                DuplicateResult.KEEP, DuplicateResult.DUPLICATE ->
                    dup.forEach { otpAuth ->
                        // id reset so the copy is stored as a new record
                        otpAuthRepository.insertOtpAuth(
                            otpAuth.copy(
                                id = 0,
                                folder = viewModel.currentFolder,
                            )
                        )
                    }

                // REPLACE and COPY overwrite the first stored record with the same link, keeping
                // its id.
                DuplicateResult.REPLACE, DuplicateResult.COPY ->
                    dup.forEach { otpAuth ->
                        otpAuthRepository.updateOtpAuth(
                            otpAuth.copy(
                                id = otpAuthRepository.getOtpAuthByLink(otpAuth.link).first().id,
                                folder = viewModel.currentFolder,
                            )
                        )
                    }

                // Unique records were already inserted before this point, so cancelling here keeps
                // them.
                DuplicateResult.CLOSE -> {
                    send(AddOtpDataResult.CANCEL)
                    close()
                    return
                }
            }
            send(AddOtpDataResult.SUCCESS)
            close()
        }
    }
}
