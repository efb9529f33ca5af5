package com.ralnoro.mkt.mobile.sdk.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

/**
 * Binds the SDK's stored location data to the tenant: when the tenant changes, the geofences kept
 * for the previous one are dropped.
 */
public class SecureStorageTask extends BaseSASCollectorTask {

    private static final String TAG = SecureStorageTask.class.getSimpleName();
    private static final String KEY_TENANT = "storage.tenant.id";

    private final String tenantId;

    public SecureStorageTask(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public void run() {
        Context context = InternalSingleton.get().getApplication();
        if (context == null || tenantId == null) {
            return;
        }
        SharedPreferences prefs = GeofenceManager.preferences(context);
        String storedTenant = prefs.getString(KEY_TENANT, null);
        if (storedTenant != null && !storedTenant.equals(tenantId)) {
            SLog.d(TAG, "Tenant changed, dropping stored geofences.");
            new GeofenceManager().clearGeofences(context);
        }
        prefs.edit().putString(KEY_TENANT, tenantId).apply();
    }
}
