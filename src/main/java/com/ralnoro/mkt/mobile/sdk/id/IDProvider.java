package com.ralnoro.mkt.mobile.sdk.id;

/**
 * Makes the ID a new device is known by. It must start and end with two hex digits.
 */
public interface IDProvider {
    String generateID();
}
