package com.valranix.appconnect.sdk.internal;

/**
 * Who a display of a message counts for: the session, the customer and the device.
 */
public final class InAppMessageRef {

    public final String sessionId;
    public final String customerId;
    public final String deviceId;

    public InAppMessageRef(final String sessionId, final String customerId, final String deviceId) {
        this.sessionId = sessionId;
        this.customerId = customerId;
        this.deviceId = deviceId;
    }
}
