// Stands in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here): each
// event's name and parameters go to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  /**
   * The context is ignored; one instance serves every caller.
   */
  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void logEvent(String name, Bundle params) {
    StringBuilder text = new StringBuilder(name);
    if (params != null) {
      for (String key : params.keySet()) {
        text.append(' ').append(key).append('=').append(params.get(key));
      }
    }
    Log.i("Analytics", text.toString());
  }
}
