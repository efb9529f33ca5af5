package com.valranix.appconnect.sdk.internal;

/**
 * Marker interface without members.
 */

public interface MarkerInterface {
}
