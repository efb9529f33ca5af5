package com.renbefen.pegasus;

/**
 * The build's constants, which the Android build would generate; this build is the internal test
 * flavour (the endpoint chooser and the configured proxy are available).
 */
public final class BuildConfig {
  public static final String FLAVOR = "Internal";

  private BuildConfig() {
  }
}
