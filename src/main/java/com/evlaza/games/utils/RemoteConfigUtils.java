/*
 * Reads feature values from Firebase Remote Config and starts its fetch. fetchRemoteConfig sets
 * the fetch interval and the bundled defaults, then fetches and activates. On success it posts a
 * sticky RemoteConfigUpdatedEvent, so subscribers that register later still receive it. The
 * getters read whatever values are active, use a debug key when AppConfig.DEBUG is set, and fall
 * back to fixed values if a read throws.
 */
package com.evlaza.games.utils;

import com.drip.sort.puzzle.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evlaza.games.app.App;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.utils.event.RemoteConfigUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class RemoteConfigUtils {

  public static int getNewcomerRewardCount() {
    long newcomerRewardCount = 0L;
    // Country code "IN" reads the IN key; every other code, including null, reads the US key.
    if ("IN".equals(App.getInstance().getCountryCode())) {
      try {
        newcomerRewardCount =
            FirebaseRemoteConfig.getInstance()
                .getLong(AppConfig.DEBUG ? "remote_newcomer_in_mjd_debug" : "remote_newcomer_in_mjd");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      try {
        newcomerRewardCount =
            FirebaseRemoteConfig.getInstance()
                .getLong(AppConfig.DEBUG ? "remote_newcomer_us_mjd_debug" : "remote_newcomer_us_mjd");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The remote value must fit in an int, because the cast keeps only the low 32 bits. It stays 0
    // if the read threw.
    return (int) newcomerRewardCount;
  }

  public static boolean isOfflineRewardEnabled() {
    // The feature stays enabled if the read throws, and any value other than 1, such as 0 or 2,
    // disables it.
    long offlineRewardEnable = 1L;
    try {
      offlineRewardEnable =
          FirebaseRemoteConfig.getInstance()
              .getLong(
                  AppConfig.DEBUG ? "remote_obtain_offline_reward_debug" : "remote_obtain_offline_reward");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return offlineRewardEnable == 1L;
  }

  public static String getRemoteString(String key) {
    try {
      return FirebaseRemoteConfig.getInstance().getString(key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The empty string is returned only when the read throws.
    return "";
  }

  public static void fetchRemoteConfig() {
    try {
      // Get Remote Config instance.
      final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
      FirebaseRemoteConfigSettings configSettings =
          new FirebaseRemoteConfigSettings.Builder()
              .setMinimumFetchIntervalInSeconds(AppConfig.DEBUG ? 0 : 3600)
              .build();
      remoteConfig.setConfigSettings(configSettings);
      // Defaults are set before fetching so the getters have values before any network result
      // arrives.
      remoteConfig.setDefaults(R.xml.remote_config_defaults);

      remoteConfig
          .fetchAndActivate()
          .addOnCompleteListener(
              task -> {
                if (task.isSuccessful()) {
                  // The result is true only if newly fetched values were activated, but the event
                  // is posted on every success.
                  Timber.d("Remote Config params updated: %s", task.getResult());
                  EventBus.getDefault().postSticky(new RemoteConfigUpdatedEvent());
                } else {
                  Timber.e("Remote Config Fetch Failed");
                }
              });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
