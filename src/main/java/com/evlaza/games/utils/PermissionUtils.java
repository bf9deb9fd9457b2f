/*
 * Checks runtime permissions and, when one is missing, offers a dialog that sends the user to this
 * app's system settings page. showPermissionDialog delegates to the listener variant, whose
 * positive button calls openAppSettings. If the app details page cannot be opened, openAppSettings
 * falls back to the general settings screen.
 */
package com.evlaza.games.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drip.sort.puzzle.R;
import com.evlaza.common.widget.LifecycleDialog;

public final class PermissionUtils {
  public static boolean hasPermissions(Context c, String... permissions) {
    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
    // permission is granted; two granted and one denied give -1. No permissions at all gives true.
    int sum = 0;
    for (String permission : permissions) {
      sum += ContextCompat.checkSelfPermission(c, permission);
    }
    return sum == PackageManager.PERMISSION_GRANTED;
  }

    private static Intent createAppSettingsIntent(String packageName) {
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        // NEW_TASK lets a non-activity context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

  public static void showPermissionDialog(Context c, @StringRes int permissionNameResId) {
    showPermissionDialogWithListener(c, permissionNameResId, null);
  }

  public static void showPermissionDialogWithListener(Context c,
                                                      @StringRes int permissionNameResId,
                                                      DialogInterface.OnDismissListener listener) {
        LifecycleDialog.Builder builder = new LifecycleDialog.Builder(c);
        // The message format takes the display name of the permission as its argument.
        builder.content(
              c.getString(
                    R.string.permission_open_permission,
                    c.getString(permissionNameResId)));
        builder.negativeText(R.string.text_cancel);
        builder.positiveText(R.string.permission_setting);
        builder.onPositive((dialog, which) -> openAppSettings(c));
        // A null listener means nothing is notified on dismiss.
        builder.dismissListener(listener);
        builder.show();
    }

  public static void openAppSettings(Context c) {
    try {
      // An Activity context starts settings for a result with request code 888, so that activity's
      // onActivityResult fires on return; other contexts start it plainly.
      if (c instanceof Activity)
        ((Activity) c).startActivityForResult(createAppSettingsIntent(c.getPackageName()), 888);
      else
        c.startActivity(createAppSettingsIntent(c.getPackageName()));
    } catch (Exception e) {
      // Any failure opening the app details page falls back to the general settings screen.
      Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (c instanceof Activity)
        ((Activity) c).startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 888);
      else
        c.startActivity(intent);
    }
  }

}
