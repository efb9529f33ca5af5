package com.valranix.appconnect.sdk.internal;

/**
 * Produces an id for the device, or null when its source has none.
 */
public interface AdvertisingIdGenerator {

    String generate();
}
