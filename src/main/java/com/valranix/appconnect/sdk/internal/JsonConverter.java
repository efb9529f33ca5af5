package com.valranix.appconnect.sdk.internal;

/**
 * Reads a JSON text into the object it stands for; null when the text is not one.
 */
public interface JsonConverter {

    Object convert(String json);
}
