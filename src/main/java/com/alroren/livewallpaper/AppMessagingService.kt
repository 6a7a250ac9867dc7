/*
 * Turns every push message into the same notification: the title is the app name, the text is the
 * welcome-back string, and a tap opens StartedActivity in a new task. Each notification is posted
 * under FCM_NOTIFICATION_ID, so a newer one replaces the one still showing.
 */
package com.alroren.livewallpaper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.alroren.core.fcm.FirebaseMessagingServiceAbs
import com.alroren.livewallpaper.ui.StartedActivity

/** The app's push service: each message posts a notification whose tap opens the app. */
class AppMessagingService : FirebaseMessagingServiceAbs() {
    override fun sendNotification() {
        val channelId = getString(R.string.app_name)
        val manager = getSystemService(NotificationManager::class.java)
        // Channels exist only from Android O. The channel id and name are both the app name, so
        // creating it on each message reuses one channel instead of adding more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val intent = Intent(this, StartedActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.welcome_back))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(FCM_NOTIFICATION_ID, notification)
    }
}
