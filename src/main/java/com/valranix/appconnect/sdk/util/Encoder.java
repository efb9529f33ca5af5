package com.valranix.appconnect.sdk.util;

/**
 * Encodes bytes into text.
 */
public interface Encoder {

    String encode(byte[] bytes);
}
