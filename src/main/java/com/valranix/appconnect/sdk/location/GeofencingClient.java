/*
 * Turns device location updates into background geofence fetches and keeps an on/off flag that
 * survives restarts. The constructor builds a location request from remote config, wraps the
 * location services, and resubscribes if the per-instance preferences say geofencing was on. Once
 * subscribed, each location delivered to onNext schedules a registration job carrying its
 * coordinates. Enabling subscribes and stores true. Disabling unsubscribes, asks the platform to
 * drop the geofences tied to this instance's broadcast intent, and stores false.
 */
package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.LocationApiServicesImpl;
import com.valranix.appconnect.sdk.internal.LocationServicesFactory;
import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A client class which is responsible for Geofencing feature.
 * <p>
 * This client class subscribes to location changes through {@link LocationApiServicesImpl}.
 * <p>
 * When a new location is received, the client schedules a job to fetch nearby geofences.
 */
abstract public class GeofencingClient implements AppConnectGeofencing, Subscriber<Location> {

    @NonNull
    private final RemoteConfig remoteConfig;

    @NonNull
    private final LocationApiServicesImpl locationServices;

    @NonNull
    private final AppConnectJobScheduler jobScheduler;

    @NonNull
    private final String instanceId;

    @NonNull
    private final ConnectTaggedLog log;

    @NonNull
    private final LocationStatePreferences preferences;

    /**
     * Constructor for GeofencingClient. Enables geofencing if it is stored as enabled.
     */
    public GeofencingClient(@NonNull final RemoteConfig remoteConfig, @NonNull final ApplicationContextProvider applicationContextProvider,
                     @NonNull final AppConnectJobScheduler jobScheduler, @NonNull final LocationExtension locationExtension,
                     @NonNull final ScheduledExecutorService scheduledExecutorService, @NonNull final LocationServicesFactory locationServices,
                     @NonNull final String instanceId, @NonNull final ConnectTaggedLog log) {
        this.remoteConfig = remoteConfig;
        this.jobScheduler = jobScheduler;
        this.instanceId = instanceId;
        this.log = log;

        preferences = new LocationStatePreferences(applicationContextProvider, instanceId);

        // This must run after remoteConfig is assigned, because getLocationRequest reads its
        // geofence settings.
        AppConnectLocationRequest locationRequest = getLocationRequest();
        this.locationServices = new LocationApiServicesImpl(locationServices, locationExtension,
                scheduledExecutorService, locationRequest, log);

        // Restores the saved state. If subscribing throws SecurityException, the flag is cleared
        // so later constructions skip the attempt until enableGeoFencing is called again.
        if (preferences.isGeofenceEnabled()) {
            try {
                enableGeoFencing();
                log.verbose("A Geofencing client has been initiated.");
            } catch (SecurityException e) {
                preferences.setGeofenceEnabled(false);
                log.verbose("Caught an exception while enabling GeofencingClient. error="
                        + e.getMessage());
            }
        } else {
            log.debug("Geofencing client is initialized but not enabled.");
        }
    }

    /**
     * Static accessor that exposes the client's logger to callers holding a client reference.
     */
    public static ConnectTaggedLog getLog(GeofencingClient client) {
        return client.log;
    }

    @Override
    public void onNext(@NonNull final Location data) {
        log.verbose("GeofencingClient triggered with location change. New location: " + data.toString());

        log.verbose("GeofencingClient scheduling a job to fetch nearby geo-fences.");
        // A unique work name with REPLACE keeps at most one pending fetch. If two fixes arrive
        // quickly, only the second one's latitude and longitude reach the job.
        Job job = new Job.Builder()
                .setService(GeofenceRegistrationJobService.class)
                .setExtras(new Data.Builder()
                        .putDouble("fence.location.lat",
                                data.getLatitude())
                        .putDouble("fence.location.long",
                                data.getLongitude())
                        .build())
                .setUniqueWorkName("GeofenceRegistrationJobService")
                .setExistingWorkPolicy(ExistingWorkPolicy.REPLACE)
                .setConstraints(2)
                .build();
        jobScheduler.schedule(job, null);
    }

    @Override
    public void disableGeoFencing() {
        locationServices.unsubscribeFromLocationChanges(this, log);
        Context context = ApplicationContextProvider.getInstance().getContext();
        Intent intent = new Intent(context, AppConnectGeofenceBroadcastReceiver.class);
        // The instance specific data and action identify the pending intent that registered the geofences
        intent.setData(Uri.parse("https://www.geofence-sdk.example/geofence?instance=" + instanceId));
        intent.setAction(instanceId);
        // PendingIntent matching compares component, action and data, but not extras. The request
        // code, URI and action here must equal those used when the geofences were registered, or
        // removal targets nothing. From API 31 a mutability flag is required, hence FLAG_MUTABLE
        // there.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 481403, intent,
                new BuildInfoProviderImpl().isAtLeastApi31()
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
        locationServices.geofencingClient.removeGeofences(pendingIntent,
                new GeofenceRemovalSuccessListener(this), new GeofenceRemovalFailureListener(this));
        log.verbose("Geofencing client has been disabled.");
        // Set right after removeGeofences is called rather than in the success listener, so the
        // stored state reads disabled whatever the removal outcome.
        preferences.setGeofenceEnabled(false);
    }

    @Override
    public void enableGeoFencing() {
        log.verbose("enableGeoFencing() method is triggered.");
        // Stores true only after subscribeLocationChanges returns. If it throws, the flag is left
        // unchanged.
        locationServices.subscribeLocationChanges(this, log);
        preferences.setGeofenceEnabled(true);
        log.verbose("Geofencing client finished subscribing to location changes.");
    }

    @Override
    public boolean isEnabled() {
        return preferences.isGeofenceEnabled();
    }


    @NonNull
    @Override
    public AppConnectLocationApiServices getLocationApiServices() {
        return locationServices;
    }

    @NonNull
    @Override
    public AppConnectLocationRequest getLocationRequest() {
        // Builds a fresh request from current remote config values on each call.
        return new AppConnectLocationRequest(
                remoteConfig.getGeofenceMinDisplacement(),
                remoteConfig.getGeofenceLocationRequestPriority(),
                remoteConfig.getGeofenceLocationRequestInterval(),
                remoteConfig.getGeofenceLocationRequestFastestInterval()
        );
    }
}
