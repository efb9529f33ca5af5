package com.valranix.appconnect.sdk.core.event;

/**
 * Attributes of component interaction events such as clicks, toggles and swipes.
 */
public abstract class ComponentTrackingAttributes<T extends ComponentTrackingAttributes> extends BaseEventAttributes<T> {
}
