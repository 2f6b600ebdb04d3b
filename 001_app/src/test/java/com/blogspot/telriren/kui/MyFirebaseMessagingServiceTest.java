/*
 * Feeds raw message intents to MyFirebaseMessagingService through handleIntent and reads back the
 * notification posted with id 9999. message builds the data and notification-part extras. push
 * clears earlier notifications first, so a null result means this message posted nothing.
 * assertShown checks the channel, the texts and the StepperActivity PendingIntent. The branch test
 * shows the title fallback, how a blank ad is handled, and that data-only and token intents post
 * nothing.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages become notifications on channel "khmerui". */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Hands the intent to the service as its delivery queue does and returns the notification shown, or null. */
    private Notification push(Intent intent) {
        // Clearing first keeps a notification from an earlier push from being taken for this one.
        manager.cancelAll();
        // Each push builds a new service instance; only the shared NotificationManager carries
        // results from one call to the next.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(intent.putExtra("from", "sender"));
        return shadowOf(manager).getNotification(9999);
    }

    private static Intent message(String ad, String title, String body) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        if (ad != null) intent.putExtra("ad", ad);
        if (title != null) intent.putExtra("gcm.n.title", title);
        if (body != null) intent.putExtra("gcm.n.body", body);
        if (title != null || body != null) intent.putExtra("gcm.n.e", "1"); // a message with a notification part
        return intent;
    }

    /** Asserts channel, title, text and the StepperActivity intent with its package_name. */
    private void assertShown(Notification n, String title, String text, String packageName) {
        assertEquals("khmerui", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("khmerui"));
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, n.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(StepperActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(packageName, opens.getStringExtra("package_name"));
        // Android replaces an updated PendingIntent's extras, Robolectric merges them: start afresh
        n.contentIntent.cancel();
    }

    @Test
    public void adMessageNotifiesAndOpensStoreHandOff() {
        assertShown(push(message("com.example.app", "New font", "Try it")), "New font", "Try it", "com.example.app");
    }

    @Test
    public void messageBranches() {
        // An empty title falls back to "Khmer UI", while the ad still supplies package_name.
        assertShown(push(message("com.example.app", "", "Try it")), "Khmer UI", "Try it", "com.example.app");
        // Without an ad, the content intent still opens StepperActivity, just with no package_name
        // extra.
        assertShown(push(message(null, null, "News")), "Khmer UI", "News", null);
        // An empty ad also drops the given title "T": title and package come out as they do with
        // no ad at all.
        assertShown(push(message("", "T", "News")), "Khmer UI", "News", null);
        // An ad with no notification part posts nothing.
        assertNull(push(message("com.example.app", null, null)));
        assertNull(push(message(null, null, null)));
        assertNull(push(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t")));
    }
}
