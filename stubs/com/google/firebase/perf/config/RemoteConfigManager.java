// Stands in for firebase-perf's RemoteConfigManager (no registry serves firebase-perf); only named as a
// provided type.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
