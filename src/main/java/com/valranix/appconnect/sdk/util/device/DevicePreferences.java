package com.valranix.appconnect.sdk.util.device;

import android.annotation.SuppressLint;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

/**
 * Stores the device id and the push token with the time it was stored and whether its event was
 * sent.
 */
@SuppressLint("ApplySharedPref")
public final class DevicePreferences extends AppConnectPreferences {

    public DevicePreferences(final AppConnectSharedPreferencesProvider provider, final String instanceId) {
        super(provider, instanceId);
    }

    @Override
    public String getFileName() {
        return "DevicePreferences";
    }

    public String getDeviceId() {
        return getPreferences().getString("deviceId", null);
    }

    public void setDeviceId(final String deviceId) {
        getPreferences().edit().putString("deviceId", deviceId).commit();
    }

    public String getPushToken() {
        return getPreferences().getString("pushToken", null);
    }

    public long getPushTokenTimestamp() {
        return getPreferences().getLong("pushTokenTimestamp", -1);
    }

    /**
     * Stores the token with the time it was stored.
     */
    public void setPushToken(final String pushToken, final long timestamp) {
        getPreferences().edit()
                .putString("pushToken", pushToken)
                .putLong("pushTokenTimestamp", timestamp)
                .commit();
    }

    public boolean isPushTokenEventCollected() {
        return getPreferences().getBoolean("pushTokenEventCollected", false);
    }

    public void setPushTokenEventCollected(final boolean collected) {
        getPreferences().edit().putBoolean("pushTokenEventCollected", collected).commit();
    }
}
