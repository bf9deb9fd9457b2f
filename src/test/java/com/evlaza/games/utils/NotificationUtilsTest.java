/*
 * Posts a custom notification and checks it: id 1001, the "system" channel that App.onCreate
 * created, the app icon and accent colour, the title and text, and a content intent that opens
 * UnityMatchGameActivity with the custom extra.
 */
package com.evlaza.games.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.drip.sort.puzzle.R;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

  @Test
  public void customNotificationOpensTheGameWithItsExtra() {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    NotificationUtils.showCustomNotification(app, "Daily bonus", "Come back", "bonus");
    Notification notification = shadowOf(manager).getNotification(1001);
    assertEquals("system", notification.getChannelId());
    assertEquals(R.mipmap.app_icon, notification.getSmallIcon().getResId());
    assertEquals(app.getColor(R.color.colorAccent), notification.color);
    assertEquals("Daily bonus", shadowOf(notification).getContentTitle());
    assertEquals("Come back", shadowOf(notification).getContentText());
    // getSavedIntent gives the Intent that the PendingIntent wraps.
    Intent game = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(UnityMatchGameActivity.class.getName(), game.getComponent().getClassName());
    assertEquals("bonus", game.getStringExtra("custom"));

    // The same id 1001 replaces the first notification, so the read below sees the new one. An
    // empty title gives "Sort Puzzle", and a null extra is accepted.
    NotificationUtils.showCustomNotification(app, "", "Come back", null);
    notification = shadowOf(manager).getNotification(1001);
    assertEquals("Sort Puzzle", shadowOf(notification).getContentTitle());
  }
}
