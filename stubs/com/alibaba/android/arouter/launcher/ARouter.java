package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Stand-in for ARouter, whose routes need its Gradle plugin or an installed APK. A route's path is the
 * action of the Intent that it starts: a screen serves a route by an intent filter on that action.
 */
public final class ARouter {
  private static final ARouter instance = new ARouter();
  private static Application application;

  public static void init(Application app) {
    application = app;
  }

  /**
   * This works before init, unlike ARouter, whose getInstance throws until init has run.
   */
  public static ARouter getInstance() {
    return instance;
  }

  public Postcard build(String path) {
    return new Postcard(application, path);
  }
}
