// Stands in for the push-message service base: a plain service that, started with an intent from
// the push host, hands the message made from the intent's extras to a(message). An intent with
// action NEW_TOKEN goes to a(token) (extra "token"); extra message_type "deleted_messages" goes
// to a().
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import b.f.c.o.b_2;

public class FirebaseMessagingService extends Service {
  public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
      if (NEW_TOKEN.equals(intent.getAction())) {
        a(extras.getString("token"));
      } else if ("deleted_messages".equals(extras.getString("message_type"))) {
        a();
      } else {
        a(new b_2(extras));
      }
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  /** A message was received. */
  public void a(b_2 message) {
  }

  /** Messages were deleted on the server. */
  public void a() {
  }

  /** A new token. */
  public void a(String token) {
  }
}
