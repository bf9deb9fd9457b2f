package com.google.firebase.remoteconfig;

/** Stand-in for Remote Config's settings: see FirebaseRemoteConfig in this folder. */
public final class FirebaseRemoteConfigSettings {

  public static final class Builder {
    // the stand-in's server is a local file, with no fetch quota to keep to
    public Builder setMinimumFetchIntervalInSeconds(long seconds) {
      // A negative interval is accepted here, while Firebase throws IllegalArgumentException for
      // it.
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings();
    }
  }
}
