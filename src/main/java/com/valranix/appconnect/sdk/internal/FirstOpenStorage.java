package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

/**
 * Remembers, per SDK instance, whether the first open of the app has been reported.
 */
public final class FirstOpenStorage extends AppConnectPreferences {

    public FirstOpenStorage(final AppConnectSharedPreferencesProvider provider, final String instanceId) {
        super(provider, instanceId);
    }

    @Override
    public String getFileName() {
        return "_first_open";
    }

    /**
     * True for the first report of this install only; the report is remembered.
     */
    public synchronized boolean isFirstOpenEventTriggered() {
        if (getPreferences().getBoolean("firstOpenReported", false)) {
            return false;
        }
        getPreferences().edit().putBoolean("firstOpenReported", true).apply();
        return true;
    }
}
