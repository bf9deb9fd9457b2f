/*
 * Shows short toasts from string resources through the application context that init keeps;
 * App.onCreate calls init, which must come before any showToast.
 */
package com.evlaza.common.util.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public final class ToastUtils {
  private static Context context;

  public static void init(Context c) {
    context = c.getApplicationContext();
  }

  public static void showToast(@StringRes int resId) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
  }
}
