/*
 * Gathers what geofencing needs from an AppConnect instance at construction: the location API
 * services, the geofence network service, a logger, and a broadcast PendingIntent aimed at the
 * geofence receiver. The intent carries the instance id in both its data URI and its action, so
 * each instance gets its own pending intent.
 */
package com.valranix.appconnect.sdk.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.location.AppConnectGeofenceBroadcastReceiver;
import com.valranix.appconnect.sdk.location.AppConnectGeofenceService;
import com.valranix.appconnect.sdk.location.AppConnectLocationApiServices;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * GeofenceRegistrar is a helper class that provides the services and the pending intent
 * used for geofencing.
 */
public final class GeofenceRegistrar {

    public final AppConnectLocationApiServices locationApiServices;
    public final AppConnectGeofenceService geofenceService;
    public final PendingIntent pendingIntent;
    public final Logger logger;

    /**
     * Creates a new instance of {@link GeofenceRegistrar}.
     */
    public GeofenceRegistrar(final AppConnect appConnect) {
        final AppConnectConfig config = appConnect.getConfig();
        this.logger = appConnect.getLogger();

        locationApiServices = appConnect.getGeofenceClient().getLocationApiServices();

        final AppConnectServiceProvider serviceProvider = AppConnectServiceProvider.getInstance(config, logger);
        geofenceService = serviceProvider.getGeofencingService();

        final String appConnectId = config.getInstanceId();
        final Context context = ApplicationContextProvider.getInstance().getContext();

        final Intent intent = new Intent(context, AppConnectGeofenceBroadcastReceiver.class);
        // Intents that differ in data or action are distinct under Intent.filterEquals. As a
        // result, getBroadcast keeps a separate pending intent for each instance id instead of
        // reusing one.
        intent.setData(Uri.parse("https://www.sdk-vendor.example/geofence?instance=" + appConnectId));

        intent.setAction(appConnectId);

        // FLAG_UPDATE_CURRENT makes a matching existing pending intent take this intent's extras.
        int mutableFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // API 31 and above require an explicit mutability flag. FLAG_MUTABLE lets the system fill
        // in the intent when it is delivered.
        if ((new BuildInfoProviderImpl()).isAtLeastApi31()) {
            mutableFlags |= PendingIntent.FLAG_MUTABLE;
        }

        // With a fixed request code, building the registrar again for the same instance returns
        // the same pending intent, updated.
        pendingIntent = PendingIntent.getBroadcast(context, 481403, intent, mutableFlags);
    }
}
