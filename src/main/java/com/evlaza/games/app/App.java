/*
 * Sets the static instance first, so code reached from later steps can call getInstance. It then
 * sets up logging, toasts, routing and Firebase, creates the "system" notification channel and
 * starts the remote config fetch.
 */
package com.evlaza.games.app;

import android.app.Application;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drip.sort.puzzle.R;
import com.evlaza.common.util.toast.ToastUtils;
import com.evlaza.games.utils.RemoteConfigUtils;
import com.google.firebase.FirebaseApp;

import java.util.Locale;

import timber.log.Timber;

public class App extends Application {
  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    Timber.plant(new Timber.DebugTree());
    ToastUtils.init(this);
    ARouter.init(this);
    FirebaseApp.initializeApp(this);
    // NotificationUtils posts to this channel
    NotificationManagerCompat.from(this).createNotificationChannel(
        new NotificationChannelCompat.Builder("system", NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(getString(R.string.game_app_name))
            .build());
    // Stays after FirebaseApp.initializeApp, because Remote Config binds to the app that
    // FirebaseApp.getInstance returns.
    RemoteConfigUtils.fetchRemoteConfig();
  }

  public String getCountryCode() {
    // Empty when the default locale has no country. It is read on each call, so a locale change
    // shows up in later URLs.
    return Locale.getDefault().getCountry();
  }
}
