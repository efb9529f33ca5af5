package com.valranix.appconnect.sdk.core.event;

/**
 * Represents custom attributes of a tracked view.
 *
 * @deprecated
 * Please use {@link ScreenTrackingAttributes} object.
 */
@Deprecated
public final class ScreenTrackingExtraAttributes
        extends BaseEventAttributes {

    /**
     * Returns this typed as the subclass, so inherited builder methods keep chaining on it.
     */
    @Override
    public ScreenTrackingExtraAttributes self() {
        return this;
    }
}
