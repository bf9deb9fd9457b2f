package com.evlaza.games.utils;

import android.net.Uri;

import com.evlaza.games.app.App;
import com.evlaza.games.app.config.AppConfig;

import java.util.Locale;

public final class WebUrlUtils {

  public static String buildGameUrl(String path) {
    return from(AppConfig.GAME_BASE_URL + path).appendCommonParams().build();
  }

  public static String buildWebUrl(String path) {
    return from(AppConfig.WEB_BASE_URL + path).appendCommonParams().build();
  }

  public static Builder from(String url) {
    return new Builder(url);
  }

  public static final class Builder {
    private final Uri.Builder builder;

    private Builder(String url) {
      builder = Uri.parse(url).buildUpon();
    }

    public Builder appendCommonParams() {
      // App.onCreate must have run first, because getInstance is null before it.
      builder.appendQueryParameter("country", App.getInstance().getCountryCode())
          .appendQueryParameter("lang", Locale.getDefault().getLanguage());
      return this;
    }

    public String build() {
      return builder.build().toString();
    }
  }
}
