package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityOptionsCompat;

/** Stand-in for ARouter's Postcard: see ARouter in this folder. */
public final class Postcard {
  private final Context context;
  private final String path;
  private final Bundle extras = new Bundle();
  private int flags;
  private Bundle options;

  public Postcard(Context context, String path) {
    this.context = context;
    this.path = path;
  }

  public Postcard withString(String key, String value) {
    extras.putString(key, value);
    return this;
  }

  public Postcard withBoolean(String key, boolean value) {
    extras.putBoolean(key, value);
    return this;
  }

  public Postcard withInt(String key, int value) {
    extras.putInt(key, value);
    return this;
  }

  public Postcard withOptionsCompat(ActivityOptionsCompat compat) {
    options = compat.toBundle();
    return this;
  }

  public Postcard addFlags(int flag) {
    flags |= flag;
    return this;
  }

  // skips the interceptors: there are none here
  public Postcard greenChannel() {
    return this;
  }

  /**
   * This returns nothing, while ARouter's Postcard.navigation returns an Object.
   */
  public void navigation() {
    Intent intent = new Intent(path).putExtras(extras).addFlags(flags);
    if (!(context instanceof Activity))
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (intent.resolveActivity(context.getPackageManager()) == null) {
      Log.w("ARouter", "There is no route match the path [" + path + "]");
      return;
    }
    context.startActivity(intent, options);
  }
}
