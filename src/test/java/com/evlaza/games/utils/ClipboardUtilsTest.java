/*
 * Checks that copyToClipboard puts the text in the first item of the primary clip and then shows a
 * toast reading "Copied".
 */
package com.evlaza.games.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilsTest {

  @Test
  public void copyPutsTheTextOnTheClipboardAndSaysSo() {
    Application app = RuntimeEnvironment.getApplication();
    ClipboardUtils.copyToClipboard(app, "INVITE42");
    ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
    assertEquals("INVITE42", clipboard.getPrimaryClip().getItemAt(0).getText());
    // ShadowToast records the toasts passed to show, so this reads the last one shown.
    assertEquals("Copied", ShadowToast.getTextOfLatestToast());
  }
}
