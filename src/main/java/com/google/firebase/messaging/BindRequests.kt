package com.google.firebase.messaging

import android.content.Intent

/**
 * A bound-service request of Firebase Messaging (WithinAppServiceConnection.BindRequest,
 * package-private there): its intent and its finish, which the request's timeout calls.
 */
object BindRequests {
    /** The intent the request delivers. */
    @JvmStatic
    fun intent(request: Any): Intent = (request as WithinAppServiceConnection.BindRequest).intent

    /** Completes the request's task. */
    @JvmStatic
    fun finish(request: Any) = (request as WithinAppServiceConnection.BindRequest).finish()
}
