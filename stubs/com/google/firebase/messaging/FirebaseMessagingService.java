/* Stand-in for Firebase's FirebaseMessagingService (Firebase is not served by the registry
 * here): a plain Service with the callbacks subclasses override; nothing ever delivers messages
 * to it except a caller (such as a test) invoking the callbacks itself. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
