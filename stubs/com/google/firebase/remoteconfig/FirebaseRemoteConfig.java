package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config, which no registry here serves, and for its server: a fetch reads
 * the server's values from remote_config.properties in the app's files directory.
 */
public final class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;
  private final FirebaseApp app;
  private final Properties defaults = new Properties();
  private Properties active = new Properties();

  private FirebaseRemoteConfig(FirebaseApp app) {
    this.app = app;
  }

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null || instance.app != FirebaseApp.getInstance())
      instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
    return instance;
  }

  public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    // nothing to set: see FirebaseRemoteConfigSettings
  }

  /** Reads entry elements, each with a key and a value. */
  public void setDefaults(int resourceId) {
    defaults.clear();
    try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG && "key".equals(parser.getName()))
          key = parser.nextText();
        else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName()))
          defaults.setProperty(key, parser.nextText());
      }
    } catch (Exception e) {
      Log.e("FirebaseRemoteConfig", "Could not read the defaults", e);
    }
  }

  /** Fetches the server's values and activates them; the result tells whether the active values changed. */
  public Task<Boolean> fetchAndActivate() {
    // The file is read on the calling thread and the returned task is already complete. Firebase
    // instead fetches over the network in the background and keeps to the minimum fetch interval.
    Properties fetched = new Properties();
    File server = new File(app.getApplicationContext().getFilesDir(), "remote_config.properties");
    try (InputStream in = new FileInputStream(server)) {
      fetched.load(in);
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    boolean changed = !fetched.equals(active);
    active = fetched;
    return Tasks.forResult(changed);
  }

  /** The active value, else the default, else 0 where neither is a number. */
  public long getLong(String key) {
    for (String value : new String[] {active.getProperty(key), defaults.getProperty(key)}) {
      try {
        return Long.parseLong(value.trim());
      } catch (NullPointerException | NumberFormatException e) {
        // try the next
      }
    }
    return 0L;
  }

  public String getString(String key) {
    return active.getProperty(key, defaults.getProperty(key, ""));
  }
}
