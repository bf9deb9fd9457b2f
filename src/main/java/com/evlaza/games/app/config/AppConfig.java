/*
 * Build constants: a release-build debug flag and the base URLs to which WebUrlUtils appends
 * paths.
 */
package com.evlaza.games.app.config;

public final class AppConfig {
  // the build's debug flag: this Maven build is a release build
  public static final boolean DEBUG = false;

  public static final String WEB_BASE_URL = "https://app.example";
  public static final String GAME_BASE_URL = "https://game.app.example";
}
