package com.valranix.appconnect.sdk.util;

/**
 * The ids a displayed item is recorded under: session, device, customer and the item itself.
 * Any of them may be null.
 */
public final class IdContainer {

    private final String sessionId;
    private final String deviceId;
    private final String customerId;
    private final String itemId;

    public IdContainer(final String sessionId, final String deviceId, final String customerId,
                       final String itemId) {
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.itemId = itemId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getItemId() {
        return itemId;
    }
}
