/*
 * Receives Firebase Cloud Messaging messages while the service runs, logs each one, and turns its
 * notification payload into a system notification. Tapping the notification opens MainActivity
 * with CLEAR_TOP, and the notification dismisses itself. The title and body are copied from the
 * received notification. A fixed notification id means each new message replaces the previous one
 * in the tray rather than adding another.
 */
package com.melvavel.betbook.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.melvavel.betbook.R;
import com.melvavel.betbook.activities.MainActivity;
import com.melvavel.betbook.uitils.Toolbox;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";
    Bitmap image;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Logs the message object's string form on every delivery, even when nothing is then
        // shown.
        Toolbox.printErrorLog(TAG, remoteMessage.toString());
        // Only the notification payload is shown. No data fields of the message are read, so a
        // data-only message shows nothing.
        if (remoteMessage.getNotification() != null)
            sendNotification(remoteMessage.getNotification());
    }

    /**
     * Create and show a simple notification containing the received FCM notification.
     *
     * @param notification FCM notification received.
     */
    private void sendNotification(RemoteMessage.Notification notification) {
        // The accent colour tints the small icon and accent areas of the notification.
        int notificationColor=getResources().getColor(R.color.accent);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed and it is brought forward.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The body is set both as content text and as BigTextStyle text, so the expanded view
        // shows it in full while the collapsed view may cut it short.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setColor(notificationColor)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is reused for every message, so a later notification replaces an earlier one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
