package com.valranix.appconnect.sdk.internal;

/**
 * Holds the handler query results are posted to.
 */
public interface HandlerHolder extends MarkerInterface {
}
