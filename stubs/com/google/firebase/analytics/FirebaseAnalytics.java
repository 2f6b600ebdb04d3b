// Stands in for the analytics client: each event's name and parameters go to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  /** Logs the event. */
  public void a(String name, Bundle params) {
    StringBuilder text = new StringBuilder(name);
    if (params != null) {
      for (String key : params.keySet()) {
        text.append(' ').append(key).append('=').append(params.get(key));
      }
    }
    Log.i("Analytics", text.toString());
  }
}
