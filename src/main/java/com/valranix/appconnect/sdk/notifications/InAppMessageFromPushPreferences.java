package com.valranix.appconnect.sdk.notifications;

import android.annotation.SuppressLint;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

/**
 * Remembers the last opened notification, so the in-app messages fetched next can be credited to
 * it once.
 */
@SuppressLint("ApplySharedPref")
public final class InAppMessageFromPushPreferences extends AppConnectPreferences {

    private static final String KEY_LAST_NOTIFICATION_ID = "lastNotificationId";

    public InAppMessageFromPushPreferences(final AppConnectSharedPreferencesProvider provider, final String instanceId) {
        super(provider, instanceId);
    }

    @Override
    public String getFileName() {
        return "InAppMessageFromPush";
    }

    public void putLastNotificationId(final String notificationId) {
        getPreferences().edit().putString(KEY_LAST_NOTIFICATION_ID, notificationId).commit();
    }

    /**
     * @return the stored id, which is removed; null when none is stored
     */
    public String removeLastNotificationId() {
        final String id = getPreferences().getString(KEY_LAST_NOTIFICATION_ID, null);
        getPreferences().edit().remove(KEY_LAST_NOTIFICATION_ID).commit();
        return id;
    }
}
