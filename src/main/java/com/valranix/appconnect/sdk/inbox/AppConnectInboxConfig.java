package com.valranix.appconnect.sdk.inbox;

/**
 * Settings of the inbox: how many messages are kept. Beyond the limit the oldest messages are
 * dropped.
 */
public final class AppConnectInboxConfig {

    public static final int DEFAULT_STORAGE_LIMIT = 100;

    private int storageLimit = DEFAULT_STORAGE_LIMIT;

    public int getStorageLimit() {
        return storageLimit;
    }

    /**
     * A limit below 1 is ignored.
     */
    public AppConnectInboxConfig setStorageLimit(final int storageLimit) {
        if (storageLimit > 0) {
            this.storageLimit = storageLimit;
        }
        return this;
    }
}
