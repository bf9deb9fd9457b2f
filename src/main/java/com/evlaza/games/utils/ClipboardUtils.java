/*
 * Copies a string to the system clipboard as plain text under the label "text" and shows a success
 * toast; if the clipboard service is unavailable, nothing is copied and no toast appears.
 */
package com.evlaza.games.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.drip.sort.puzzle.R;
import com.evlaza.common.util.toast.ToastUtils;

public final class ClipboardUtils {

  public static void copyToClipboard(@NonNull Context context, String text) {
    ClipboardManager manager =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    if (null != manager) {
      ClipData clipData = ClipData.newPlainText("text", text);
      manager.setPrimaryClip(clipData);
      ToastUtils.showToast(R.string.copy_success);
    }
  }

}
