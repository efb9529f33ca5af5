/*
 * Gathers what geofence registration needs from an AppConnect instance: its instance id, device
 * manager, geofencing service and logger, plus a converter and a notification displayer. It also
 * keeps the caller's push client keys and device id, with a bit set sized to the number of keys.
 * Everything is built once in the constructor and every field is final.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.location.AppConnectGeofenceService;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.util.AppConnectPushNotificationDisplayer;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * Holds geofence registration states.
 */
public final class GeofenceRegistrationState {

    public final String[] names;

    public final IndexBitSet flags;

    public final String key;

    public final String instanceId;

    public final AppConnectDeviceManager deviceManager;

    public final AppConnectGeofenceService geofenceService;

    public final GeofenceNotificationConverter converter;

    public final AppConnectPushNotificationDisplayer notificationDisplayer;

    public final Logger logger;

    public GeofenceRegistrationState(final AppConnect appConnect,
                                     final String[] pushClientPublicKeys,
                                     final String deviceId) {

        this.names = pushClientPublicKeys;
        // The key count is only an initial capacity for the BitSet; a null key array throws
        // NullPointerException here.
        this.flags = new IndexBitSet(pushClientPublicKeys.length);
        this.key = deviceId;
        this.instanceId = appConnect.getConfig().getInstanceId();
        this.deviceManager = appConnect.getCoreClient().getDeviceManager();

        // The geofencing service comes from the provider instance obtained with this AppConnect's
        // config and logger.
        this.geofenceService =
            AppConnectServiceProvider.getInstance(appConnect.getConfig(),
                appConnect.getLogger()).getGeofencingService();
        this.converter = new GeofenceNotificationConverter(appConnect.getLogger());
        this.notificationDisplayer = new AppConnectPushNotificationDisplayer();
        this.logger = appConnect.getLogger();
    }
}
