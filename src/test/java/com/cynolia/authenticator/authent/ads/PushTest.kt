package com.cynolia.authenticator.authent.ads

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.cynolia.authenticator.authent.service.notify.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A push message with a notification shows it with its text; a new token is logged. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun receivedMessageShowsANotification() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Authenticator")
            putString("gcm.n.body", "Back up your accounts")
        })
        service.onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Back up your accounts", shadowOf(notification).contentText)

        service.onNewToken("token-1")
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMessagingService").any { "token-1" in it.msg })
    }
}
