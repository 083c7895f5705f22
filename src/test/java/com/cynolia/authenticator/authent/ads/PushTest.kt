package com.cynolia.authenticator.authent.ads

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.service.notify.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Push, with the app started from its launcher: the service the manifest registers for Firebase's
 * messaging events shows a received message as a notification with its text, and logs a new token.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After
    fun finish() = AppStart.finish()

    /** The app runs; Firebase starts the service its manifest names for the messaging event. */
    private fun service(): MyFirebaseMessagingService {
        AppStart.home()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(AppStart.app.packageName)
        val name = AppStart.app.packageManager.resolveService(event, 0)!!.serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(name) as Class<MyFirebaseMessagingService>, event).create().get()
    }

    @Test
    fun receivedMessageShowsANotification() {
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Authenticator")
            putString("gcm.n.body", "Back up your accounts")
        })
        service().onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Back up your accounts", shadowOf(notification).contentText)
    }

    @Test
    fun aNewTokenIsLogged() {
        // As Firebase hands a refreshed token to the service
        service().handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMessagingService").any { "token-1" in it.msg })
    }
}
