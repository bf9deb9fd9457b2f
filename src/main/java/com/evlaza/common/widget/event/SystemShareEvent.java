/*
 * Carries the text to UnityMatchGameActivity, which receives the event only while it is started.
 */
package com.evlaza.common.widget.event;

/** Asks the running game screen to share the text through the system's share sheet. */
public class SystemShareEvent {
  public final String content;

  public SystemShareEvent(String content) {
    this.content = content;
  }
}
