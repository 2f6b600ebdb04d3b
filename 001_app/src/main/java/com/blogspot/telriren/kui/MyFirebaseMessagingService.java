package com.blogspot.telriren.kui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.setup.AppFacade;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final void createChannel(final NotificationManager notificationManager) {
        // Channels exist only from API 26 on. The id "khmerui" must match the channel id passed to
        // the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            final NotificationChannel notificationChannel = new NotificationChannel("khmerui", this.getString(R.string.notification_channel_news_name), 3);
            notificationChannel.setDescription(this.getString(R.string.notification_channel_news_description));
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public final void showNotification(final String s) {
        final NotificationManager notificationManager = (NotificationManager)this.getSystemService("notification");
        this.createChannel(notificationManager);
        final Intent intent = new Intent(this, StepperActivity.class);
        intent.addFlags(872415232);
        final PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 134217728);
        final Uri defaultUri = RingtoneManager.getDefaultUri(2);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "khmerui");
        builder.setSmallIcon(R.drawable.ic_kui_notification);
        builder.setContentTitle(this.getString(R.string.app_name));
        builder.setContentText(s);
        builder.setAutoCancel(true);
        builder.setSound(defaultUri);
        builder.setContentIntent(activity);
        if (notificationManager != null) {
            // Uses the fixed id 9999, so each new notification replaces the one still shown.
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
            final String s = (String)message.getData().get("ad");
            if (s != null && !s.isEmpty()) {
                if (message.getNotification() != null) {
                    String title = message.getNotification().getTitle();
                    final String body = message.getNotification().getBody();
                    final NotificationManager notificationManager = (NotificationManager)this.getSystemService("notification");
                    this.createChannel(notificationManager);
                    final Intent intent = new Intent(this, StepperActivity.class);
                    intent.putExtra("package_name", s);
                    intent.addFlags(872415232);
                    final PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 134217728);
                    final Uri defaultUri = RingtoneManager.getDefaultUri(2);
                    final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "khmerui");
                    builder.setSmallIcon(R.drawable.ic_kui_notification);
                    // A null or empty title falls back to the app name.
                    if (title == null || title.isEmpty()) {
                        title = this.getString(R.string.app_name);
                    }
                    builder.setContentTitle(title);
                    builder.setContentText(body);
                    builder.setAutoCancel(true);
                    builder.setSound(defaultUri);
                    builder.setContentIntent(activity);
                    if (notificationManager != null) {
                        notificationManager.notify(9999, builder.build());
                    }
                }
                return;
            }
            if (message.getNotification() == null) {
                return;
            }
        }
        else if (message.getNotification() == null) {
            return;
        }
        this.showNotification(message.getNotification().getBody());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(final String s) {
        // Only passes a fixed text to AppFacade.log; s itself is not used.
        AppFacade.log("Refreshed token");
    }
}
