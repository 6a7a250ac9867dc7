/*
 * A base Firebase Cloud Messaging service that logs message events and leaves building the
 * notification to subclasses through sendNotification, which is called for each received message.
 * Token refreshes from onNewToken go to sendRegistrationToServer. obtainToken fetches the current
 * token asynchronously and forwards it the same way. scheduleJob enqueues a one-off MyWorker
 * through WorkManager.
 */
package com.alroren.core.fcm

import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Collections

abstract class FirebaseMessagingServiceAbs : FirebaseMessagingService() {
    val TAG : String = "MyFCMService"
    val FCM_NOTIFICATION_ID = 99

    private fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    private fun obtainToken() {
        // The token arrives later on this listener; a failed task is logged and nothing is
        // forwarded.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token: String? = task.result

            // Log
            Log.d(TAG, "obtainToken = $token")
            sendRegistrationToServer(token!!)
        })

    }

    private fun scheduleJob() {
        val work = OneTimeWorkRequest.Builder(MyWorker::class.java)
            .build()

        val workManager = WorkManager.getInstance(this)
        val continuation: WorkContinuation =
            workManager.beginWith(Collections.singletonList(work))
        continuation.enqueue()
    }

    private fun isLongRunningJob(): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Every message leads to sendNotification, whatever its payload, and the message itself is
        // not passed on.
        Log.d(TAG, "onMessageReceived: $remoteMessage")

        sendNotification()
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        Log.d(TAG, "onMessageSent msgId = $msgId")
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String) {
        // TODO: Implement this method to send token to your app server.
    }

    /**
     * Subclasses supply this; it takes no arguments, so an implementation cannot read the received
     * message through it.
     */
    abstract fun sendNotification()
}
