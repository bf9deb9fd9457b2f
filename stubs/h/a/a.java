package h.a;

import android.util.Log;

/**
 * Stand-in for the outside logging class h.a.a, which no registry serves: formats the message and
 * writes it with android.util.Log.
 */
public final class a {
  private static final String TAG = "App";

  // a: debug, c: error
  public static void a(String format, Object... args) {
    Log.d(TAG, String.format(format, args));
  }

  public static void c(String format, Object... args) {
    Log.e(TAG, String.format(format, args));
  }
}
