package com.valranix.appconnect.sdk.core.event;

/**
 * Attributes of cart events.
 */
public abstract class CartTrackingAttributes<T extends CartTrackingAttributes> extends BaseEventAttributes<T> {
}
