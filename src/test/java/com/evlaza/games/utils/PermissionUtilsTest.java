/*
 * Checks three things in PermissionUtils. hasPermissions needs every permission granted. The
 * dialog's positive button starts the app details settings for result and dismisses the dialog.
 * openAppSettings from an Application adds NEW_TASK and falls back to the general settings screen
 * when the details screen can't be opened.
 */
package com.evlaza.games.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.drip.sort.puzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowResolveInfo;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void hasPermissionsOnlyWhenEveryOneIsGranted() {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    assertTrue(PermissionUtils.hasPermissions(app, Manifest.permission.CAMERA));
    // CAMERA is granted but SEND_SMS is not, so the pair fails.
    assertFalse(PermissionUtils.hasPermissions(app, Manifest.permission.CAMERA, Manifest.permission.SEND_SMS));
  }

  @Test
  public void permissionDialogLeadsToTheAppSettingsForResult() {
    // An Activity rather than the Application, so the settings screen can be started for result
    // and read back through the activity's shadow.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    boolean[] dismissed = {false};
    // Any string resource serves as the permission name; copy_success reads "Copied", as the
    // expected message shows.
    PermissionUtils.showPermissionDialogWithListener(activity, R.string.copy_success, d -> dismissed[0] = true);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Please allow the Copied permission in Settings.", shadowOf(dialog).getMessage());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // AlertDialog sends button clicks through a Handler on the main looper, so the click listener
    // and the dismissal run only after idling.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
    assertEquals("package:com.drip.sort.puzzle", started.intent.getDataString());
    assertEquals(888, started.requestCode);
    assertTrue(dismissed[0]);
  }

  @Test
  public void openAppSettingsFromTheAppStartsANewTaskOrFallsBack() {
    PermissionUtils.openAppSettings(app);
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
    // Exactly NEW_TASK, which is needed to start an activity from a non-Activity context.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

    // a device without the app details screen
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS),
        ShadowResolveInfo.newResolveInfo("Settings", "com.android.settings"));
    // checkActivities makes startActivity throw ActivityNotFoundException for intents that nothing
    // resolves. Only ACTION_SETTINGS has a ResolveInfo here, so the details intent fails and
    // openAppSettings must fall back.
    shadowOf(app).checkActivities(true);
    PermissionUtils.openAppSettings(app);
    assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
  }
}
