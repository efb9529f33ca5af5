package com.ralnoro.ia.android.sdk;

/**
 * How an ad's content checked out once loaded; anything but success fails the load with the
 * result's ordinal as the error code.
 */
public enum TagProcessResult {
    success,
    invalidContent
}
