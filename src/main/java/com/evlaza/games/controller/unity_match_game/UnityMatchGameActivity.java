/*
 * Hosts the game and, between onStart and onStop, takes SystemShareEvent from the default EventBus
 * to open a text share chooser.
 */
package com.evlaza.games.controller.unity_match_game;

import android.app.Activity;
import android.content.Intent;

import com.evlaza.common.widget.event.SystemShareEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The game's screen; the Unity player that it hosts is not part of this code. */
public class UnityMatchGameActivity extends Activity {

  @Override
  protected void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    // Pairs with the register in onStart; EventBus throws when a subscriber that is already
    // registered registers again.
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * MAIN delivers on the main thread even when the event is posted from another thread, so
   * startActivity runs there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSystemShareEvent(SystemShareEvent event) {
    Intent intent = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, event.content);
    startActivity(Intent.createChooser(intent, null));
  }
}
