/*
 * Drives RemoteConfigUtils against this build's FirebaseRemoteConfig, whose fetch reads
 * remote_config.properties in the files directory. fetch writes that file unless given null, then
 * fetches and lets the main looper deliver the result. It returns the sticky
 * RemoteConfigUpdatedEvent, or null when none was posted.
 */
package com.evlaza.games.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlaza.games.utils.event.RemoteConfigUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigUtilsTest {

  private static Object fetch(String serverValues) throws Exception {
    // Idling first lets that earlier fetch finish before the sticky events are cleared, so its
    // event can't be mistaken for this fetch's.
    shadowOf(Looper.getMainLooper()).idle(); // the fetch of the app's start
    EventBus.getDefault().removeAllStickyEvents();
    // null writes nothing, leaving the fetch to fail when the file is absent.
    if (serverValues != null) {
      try (FileWriter server = new FileWriter(
          new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config.properties"))) {
        server.write(serverValues);
      }
    }
    RemoteConfigUtils.fetchRemoteConfig();
    // Task listeners added without an executor run on the main thread, so idling lets them post
    // the event.
    shadowOf(Looper.getMainLooper()).idle();
    return EventBus.getDefault().getStickyEvent(RemoteConfigUpdatedEvent.class);
  }

  @Test
  public void fetchActivatesTheServersValues() throws Exception {
    assertNotNull(fetch("remote_newcomer_in_mjd=50\nremote_newcomer_us_mjd=3\n"
        + "remote_obtain_offline_reward=0\ngreeting=Hello\n"));
    // en-IN reads remote_newcomer_in_mjd (50), and en-US reads remote_newcomer_us_mjd (3): the
    // country picks the key.
    Locale.setDefault(new Locale("en", "IN"));
    assertEquals(50, RemoteConfigUtils.getNewcomerRewardCount());
    Locale.setDefault(Locale.US);
    assertEquals(3, RemoteConfigUtils.getNewcomerRewardCount());
    assertFalse(RemoteConfigUtils.isOfflineRewardEnabled());
    assertEquals("Hello", RemoteConfigUtils.getRemoteString("greeting"));
  }

  @Test
  public void failedFetchKeepsTheDefaults() throws Exception {
    assertNull(fetch(null));
    // With nothing activated the defaults apply: 0 rewards, the offline reward on, and "" for a
    // key with no value.
    assertEquals(0, RemoteConfigUtils.getNewcomerRewardCount());
    assertTrue(RemoteConfigUtils.isOfflineRewardEnabled());
    assertEquals("", RemoteConfigUtils.getRemoteString("greeting"));
  }

  @Test
  public void valueThatIsNoNumberGivesTheDefault() throws Exception {
    assertNotNull(fetch("remote_obtain_offline_reward=off\n"));
    // "off" is not a number, so getLong skips it and takes the default, which reads as enabled.
    assertTrue(RemoteConfigUtils.isOfflineRewardEnabled());
  }
}
