package com.pelteno.insider;

/**
 * Keys of the values the SDK stores in its preferences.
 */
public enum StorageKey {
    STORED_LATEST_SESSION_DATA("stored_latest_session_data");

    private final String key;

    StorageKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
