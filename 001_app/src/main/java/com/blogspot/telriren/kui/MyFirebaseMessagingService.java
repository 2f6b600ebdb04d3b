/*
 * Turns Firebase push messages into notifications on the "khmerui" channel, always with id 9999,
 * so each new notification replaces the previous one. A message whose data has a non-empty "ad"
 * value gets a notification that opens StepperActivity for that package, with the app name as a
 * fallback title. Other messages that carry a notification part go through showNotification.
 * createChannel runs before every post, and onNewToken only logs.
 */
package com.blogspot.telriren.kui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.setup.AppFacade;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Called before every post. Android accepts a repeated create with the same channel id.
     */
    public final void createChannel(final NotificationManager notificationManager) {
        // Below API 26 there are no channels, and the builder's channel id has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel("khmerui", this.getString(R.string.notification_channel_news_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(this.getString(R.string.notification_channel_news_description));
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public final void showNotification(final String text) {
        final NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        this.createChannel(notificationManager);
        final Intent intent = new Intent(this, StepperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both paths use StepperActivity with request code 0, so they resolve to the same
        // PendingIntent, and FLAG_UPDATE_CURRENT puts this intent's extras onto it.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "khmerui");
        builder.setSmallIcon(R.drawable.ic_kui_notification);
        builder.setContentTitle(this.getString(R.string.app_name));
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(pendingIntent);
        if (notificationManager != null) {
            // Uses the same id as the "ad" path, so the two kinds of notification replace each
            // other.
            notificationManager.notify(9999, builder.build());
        }
    }

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        super.onMessageReceived(message);
        AppFacade.log(String.format("From: %s", message.getFrom()));
        // A non-empty "ad" value leads to a notification that opens StepperActivity for that
        // package. Without a non-empty "ad" value, the notification body goes to showNotification.
        // Nothing is shown when there is no notification part, including the "ad" case.
        if (message.getData().size() > 0) {
            final String adPackage = message.getData().get("ad");
            if (adPackage != null && !adPackage.isEmpty()) {
                if (message.getNotification() != null) {
                    String title = message.getNotification().getTitle();
                    final String body = message.getNotification().getBody();
                    final NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
                    this.createChannel(notificationManager);
                    final Intent intent = new Intent(this, StepperActivity.class);
                    intent.putExtra("package_name", adPackage);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "khmerui");
                    builder.setSmallIcon(R.drawable.ic_kui_notification);
                    // A missing or empty title falls back to the app name. The body is used as it
                    // is, even when it is null.
                    if (title == null || title.isEmpty()) {
                        title = this.getString(R.string.app_name);
                    }
                    builder.setContentTitle(title);
                    builder.setContentText(body);
                    builder.setAutoCancel(true);
                    builder.setSound(defaultSoundUri);
                    builder.setContentIntent(pendingIntent);
                    if (notificationManager != null) {
                        notificationManager.notify(9999, builder.build());
                    }
                }
                return;
            }
            // Data without a usable "ad" value still leads to showNotification, but only when a
            // notification part is present.
            if (message.getNotification() == null) {
                return;
            }
        }
        else if (message.getNotification() == null) {
            return;
        }
        // The body may be null, and it is passed to the builder as it is.
        this.showNotification(message.getNotification().getBody());
    }

    @Override
    public void onDeletedMessages() {
        // Adds nothing beyond the superclass call.
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(final String token) {
        // Only passes a fixed text to AppFacade.log; the token itself is not used.
        AppFacade.log("Refreshed token");
    }
}
