package com.valranix.appconnect.sdk.crashreporting;

/**
 * The app's settings for crash reporting, held by the SDK config. It has none of its own yet; the
 * remote configuration decides whether crashes are reported.
 */
public final class CrashReportingConfig {
}
