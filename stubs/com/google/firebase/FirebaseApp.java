package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase's app object: keeps the application context for the Remote Config stand-in. */
public final class FirebaseApp {
  private static FirebaseApp instance;
  private final Context context;

  private FirebaseApp(Context context) {
    this.context = context.getApplicationContext();
  }

  public static FirebaseApp initializeApp(Context context) {
    instance = new FirebaseApp(context);
    return instance;
  }

  /**
   * This is null before initializeApp, unlike Firebase, whose getInstance throws
   * IllegalStateException then.
   */
  public static FirebaseApp getInstance() {
    return instance;
  }

  public Context getApplicationContext() {
    return context;
  }
}
