/*
 * Receives Firebase Cloud Messaging messages and, when a message carries a notification part with
 * a body, posts a local notification that opens MainActivity when tapped. onMessageReceived does
 * all the work in one pass: it builds the tap intent, wraps it in a one-shot immutable
 * PendingIntent, configures a NotificationCompat builder on the channel id from resources,
 * registers that channel and posts the result under a fixed id. onNewToken only logs the refreshed
 * token.
 */
package com.cynolia.authenticator.authent.service.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Builds the notification from the data payload when none was attached
        val notification = remoteMessage.notification
        // Data-only messages have no notification part, so nothing is shown for them.
        notification?.let {
            val messageBody: String? = it.body
            Log.d(TAG, "Message Notification Body: $messageBody")
            // A notification without a body posts nothing.
            if (messageBody == null) return
            val intent = Intent(
                this,
                MainActivity::class.java
            )

            // If MainActivity is already in the task, the activities above it are finished and it
            // is brought forward instead of being stacked again.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )

            // FLAG_ONE_SHOT lets the tap intent fire only once. FLAG_IMMUTABLE stops the receiving
            // side from altering it, and recent Android versions require the mutability to be
            // stated.
            val pendingIntent = PendingIntent.getActivity(
                this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val channelId: String = getString(R.string.default_notification_channel_id)
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = NotificationCompat.Builder(this, channelId)
            builder.setSmallIcon(R.drawable.logo)
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    getResources(), R.drawable.logo
                )
            )
            builder.setContentText(messageBody)
            builder.setAutoCancel(true)
            builder.setSound(defaultSoundUri)
            builder.setContentIntent(pendingIntent)
            // The priority matters only on devices before Android 8. From Android 8 on, the
            // importance of the channel below governs.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel: NotificationChannel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Creating a channel with an id that already exists keeps the existing channel, so
            // calling this for every message does not duplicate it.
            notificationManager.createNotificationChannel(channel)
            // The id is always 0, so each new message replaces the previous notification instead
            // of adding another.
            notificationManager.notify(
                0 /* ID of notification */,
                builder.build()
            )
        }
    }

    /**
     * Called when the FCM registration token is refreshed.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
    }

    companion object {
        private const val TAG: String = "MyFirebaseMessagingService"
    }
}
