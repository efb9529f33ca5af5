package com.ralnevio.documentreader.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Chip data exchanged during one RFID session, kept until the session ends.
 */
class SyncManager {
    private static SyncManager instance;

    private final Map<String, byte[]> data = new HashMap<>();

    private SyncManager() {
    }

    static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    synchronized void clearData() {
        data.clear();
    }
}
