/*
 * Turns incoming push messages that carry a notification payload into a system notification.
 * onMessageReceived hands the payload to showNotif. showNotif builds a one-shot click intent from
 * the message's click action, creates a high-importance channel on Android O and later, and posts
 * the notification under the fixed id 1, so a newer message replaces the one still shown.
 */
package com.dev.mk.rizal_cell_kendari.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dev.mk.rizal_cell_kendari.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessaging extends FirebaseMessagingService{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // getNotification() is null for data-only messages, which show nothing.
        if (remoteMessage.getNotification() != null) {
            showNotif(remoteMessage.getNotification());
        }
    }

    private void showNotif(RemoteMessage.Notification notification) {
        // Need Intent because we have click on notification in notification tray
        // and we will handle and navigate to another activity
        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The tap target comes from the action string sent with the message, not from a fixed
        // activity class; CLEAR_TOP removes any activities above the target if it is already in
        // the task.
        Intent intent = new Intent(notification.getClickAction());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once, so
        // tapping the notification fires the action a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // change its importance or vibration, so only the first call actually sets them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "rizal_cell_channel";
            String channelName = "rizal_cell_channel";
            NotificationChannel notificationChannel = new
                    NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            // Android reads this pattern as: wait 0 ms, vibrate 500 ms, pause 1000 ms, vibrate 500
            // ms.
            notificationChannel.setVibrationPattern(new long[]{0, 500, 1000, 500});
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            manager.createNotificationChannel(notificationChannel);
        }
        // This channel id must match NOTIFICATION_CHANNEL_ID above so the notification is posted
        // to the channel that was just configured.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "rizal_cell_channel");
        notificationBuilder.setSmallIcon(R.drawable.logo_notif)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round_round))
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setContentIntent(pendingIntent);
        // Posting with id 1 replaces any notification this app already shows under id 1, including
        // ones posted by NotifikasiPesanan.
        manager.notify(1, notificationBuilder.build());
    }
}
