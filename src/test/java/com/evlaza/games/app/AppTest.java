/*
 * Robolectric creates the manifest's App and runs its onCreate before the test. The test then
 * checks the instance and the "system" channel, checks that the launcher intent names
 * UnityMatchGameActivity, and runs that activity through its full lifecycle.
 */
package com.evlaza.games.app;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void appStartsAndOpensTheGameThroughItsLauncherIntent() {
    App app = (App) RuntimeEnvironment.getApplication();
    assertSame(app, App.getInstance());
    assertNotNull(NotificationManagerCompat.from(app).getNotificationChannel("system"));

    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(UnityMatchGameActivity.class.getName(), launch.getComponent().getClassName());
    // stop runs onStop, which unregisters the activity from the process-wide default EventBus.
    Robolectric.buildActivity(UnityMatchGameActivity.class, launch).setup().pause().stop().destroy();
  }
}
