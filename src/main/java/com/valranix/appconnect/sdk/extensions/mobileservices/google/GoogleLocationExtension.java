/*
 * Implements LocationExtension on Google Play services location APIs: geofences are added and
 * removed through a GeofencingClient obtained per call from the application context, location
 * updates go through one FusedLocationProviderClient made in the constructor, and broadcast
 * intents are decoded into AppConnectGeofenceTransition or Location values. Adding geofences has a
 * one-step recovery path: when the add fails with the geofence limit status, the geofences tied to
 * the PendingIntent are removed and the list is added again through addGeofencesWithoutReplace,
 * which does not retry. Outcomes reach callers only through the optional success and failure
 * callbacks.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.location.AppConnectGeofenceTransition;
import com.valranix.appconnect.sdk.location.AppConnectLocationRequest;
import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceExtension;
import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.Logger;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission lint is suppressed for the whole class; the location and geofencing calls below
 * assume the app already holds location permission.
 */
@SuppressWarnings("MissingPermission")
class GoogleLocationExtension extends MobileServiceExtension implements LocationExtension {

    /**
     * Created once from the constructor's context and reused for every request and removal of
     * location updates, whereas geofencing obtains a fresh client on each call.
     */
    private final FusedLocationProviderClient locationClient;
    private final Logger logger;

    public GoogleLocationExtension(
            final Context context,
            final Logger logger
    ) {
        super(context);

        this.logger = logger;

        locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Registers the converted geofences against pendingIntent; success is forwarded as is, while a
     * failure is either forwarded or, for the limit status, turned into a remove-then-add
     * replacement whose own outcome then reaches the same callbacks.
     */
    @Override
    public void addGeofences(final List<AppConnectGeofence> geofences,
                             final PendingIntent pendingIntent,
                             final Callback<Void> successCallback,
                             final Callback<Exception> failureCallback) {

        // The client comes from the application context held by ApplicationContextProvider, not
        // from the context given to the constructor.
        LocationServices.getGeofencingClient(ApplicationContextProvider.getInstance().getContext())
                .addGeofences(buildGeofencingRequest(toGeofences(geofences)), pendingIntent)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void aVoid) {
                        if (successCallback != null) {
                            successCallback.onComplete(aVoid);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(final Exception e) {

                // Example: an add that fails with status 1001 starts replaceGeofences with the
                // same list, intent and callbacks, so the caller's failureCallback hears nothing
                // from this first attempt.
                if (isGeofenceLimitError(e)) {
                    replaceGeofences(geofences, pendingIntent, successCallback, failureCallback);
                } else if (failureCallback != null) {
                    failureCallback.onComplete(e);
                }
            }
        });
    }

    /**
     * Returns a constant; requestLocationUpdates does not use it and takes its priority from the
     * request object instead.
     */
    @Override
    public int getLocationUpdatePriority() {
        return Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    }

    /**
     * Decodes a geofencing broadcast into a transition type and the request IDs of the triggering
     * geofences; returns null for an errored event or for any transition other than enter or exit.
     */
    @Override
    public AppConnectGeofenceTransition onGeofenceTransitionBroadcastReceived(final Intent intent) {

        final GeofencingEvent event = GeofencingEvent.fromIntent(intent);

        // The status code is turned into readable text only for the log; the error itself is not
        // passed on to the caller.
        if (event.hasError()) {
            final String errorMessage = GeofenceStatusCodes
                    .getStatusCodeString(event.getErrorCode());
            logger.error("GeofenceBroadcastReceiver event has error. Skipping action" + errorMessage);
            return null;
        }

        final int geofenceTransition = event.getGeofenceTransition();

        // Only ENTER and EXIT are mapped, matching the two transition types that toGeofences
        // registers; anything else is logged at debug level and ignored.
        if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER
                && geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT) {
            logger.debug("Unknown geo-fence transition received :" + geofenceTransition);
            return null;
        }

        final List<Geofence> triggeringGeofences = event.getTriggeringGeofences();

        // Log transition info.
        logger.verbose("LocationExtension#onGeofenceTransitionBroadcastReceived transition details"
                + buildTransitionMessage(geofenceTransition, triggeringGeofences));

        // IDs are copied in the order Play services lists the triggering geofences, each being the
        // geofence ID set in toGeofences.
        final int geofenceCount = event.getTriggeringGeofences().size();
        final String[] geofenceIdentifiers = new String[geofenceCount];

        for (int i = 0; i < geofenceCount; i++) {
            geofenceIdentifiers[i] = event.getTriggeringGeofences().get(i).getRequestId();
        }

        // Example: an enter event for geofences "a" and "b" yields ON_ENTER with {"a", "b"}; any
        // case reaching here that is not ENTER is EXIT, so it maps to ON_EXIT.
        final String transitionType = (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER)
                ? "ON_ENTER" : "ON_EXIT";

        return new AppConnectGeofenceTransition(transitionType, geofenceIdentifiers);
    }

    /**
     * Location broadcasts carry either an availability notice or a LocationResult; availability
     * notices are skipped first, then the result's most recent location is returned, or null when
     * the intent holds neither.
     */
    @Override
    public Location onLocationChangeBroadcastReceived(final Intent intent) {

        final LocationAvailability locationAvailability = LocationAvailability.extractLocationAvailability(intent);

        if (locationAvailability != null) {
            logger.verbose("This is Location available callback. Skipping");
            return null;
        }

        final LocationResult locationResult = LocationResult.extractResult(intent);

        if (locationResult == null) {
            logger.verbose("Unknown location change intent received");
            return null;
        }

        final Location location = locationResult.getLastLocation();

        logger.verbose("Location Change Broadcast received a location update: " + location);

        return location;
    }

    @Override
    public void removeGeofences(final PendingIntent pendingIntent,
                                final Callback<Void> successCallback,
                                final Callback<Exception> failureCallback) {

        LocationServices.getGeofencingClient(ApplicationContextProvider.getInstance().getContext())
                .removeGeofences(pendingIntent)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void aVoid) {
                        if (successCallback != null) {
                            successCallback.onComplete(aVoid);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(final Exception e) {
                if (failureCallback != null) {
                    failureCallback.onComplete(e);
                }
            }
        });
    }

    /**
     * Stops the updates that were registered with the same PendingIntent in
     * requestLocationUpdates.
     */
    @Override
    public void removeLocationUpdates(final PendingIntent locationPendingIntent) {
        locationClient.removeLocationUpdates(locationPendingIntent);
    }

    /**
     * Maps the SDK request onto the Play services builder, using the request interval as the base
     * interval in milliseconds, plus minimum distance in metres, priority and fastest interval,
     * then registers it for delivery through the PendingIntent.
     */
    @Override
    public void requestLocationUpdates(final AppConnectLocationRequest appConnectLocationRequest,
                                       final PendingIntent locationPendingIntent) {

        final LocationRequest locationRequest = new LocationRequest.Builder(appConnectLocationRequest
                .getLocationRequestInterval())
                .setMinUpdateDistanceMeters(appConnectLocationRequest.getMinimumDisplacement())
                .setPriority(appConnectLocationRequest.getLocationRequestPriority())
                .setMinUpdateIntervalMillis(appConnectLocationRequest.getLocationRequestFastestInterval())
                .build();

        locationClient.requestLocationUpdates(locationRequest, locationPendingIntent);
    }

    /**
     * Converts {@link AppConnectGeofence} to {@link Geofence}.
     */
    private ArrayList<Geofence> toGeofences(final List<AppConnectGeofence> appConnectGeofences) {

        final ArrayList<Geofence> geofences = new ArrayList<>();

        // A null or empty input gives an empty list, which addGeofences still sends as a request.
        if (appConnectGeofences != null && !appConnectGeofences.isEmpty()) {

            for (final AppConnectGeofence geofence : appConnectGeofences) {
                // Each geofence is a circle of the given radius, watched for both enter and exit,
                // that never expires, so it stays registered until removed.
                geofences.add(new Geofence.Builder()
                        .setRequestId(geofence.getGeofenceId())
                        .setCircularRegion(
                                geofence.getLatitude(),
                                geofence.getLongitude(),
                                geofence.getRadius()
                        )
                        .setTransitionTypes(
                                Geofence.GEOFENCE_TRANSITION_ENTER
                                        | Geofence.GEOFENCE_TRANSITION_EXIT
                        )
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .build());
            }
        }

        return geofences;
    }

    /**
     * Builds geofence request with triggers.
     *
     * @return GeofencingRequest
     */
    private GeofencingRequest buildGeofencingRequest(final ArrayList<Geofence> geofences) {

        final GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // An initial trigger of 0 sets no trigger flags, so geofences the device is already inside
        // do not fire an event on registration.
        builder.setInitialTrigger(0);
        builder.addGeofences(geofences);
        return builder.build();
    }

    /**
     * Builds a log line such as "Entered into geofence area: a, b" from the transition code and
     * the triggering geofence IDs.
     */
    private String buildTransitionMessage(final int geofenceTransition, final List<Geofence> triggeringGeofences) {

        final String transitionDescription = getTransitionDescription(geofenceTransition);

        final ArrayList<String> triggeringGeofencesIdsList = new ArrayList<>();

        for (final Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }

        return transitionDescription + ": " + TextUtils.join(", ", triggeringGeofencesIdsList);
    }

    private String getTransitionDescription(final int geofenceTransition) {

        switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "Entered into geofence area";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "Exit from geofence area";
            default:
                return "Unknown geofence transition";
        }
    }

    // Status code 1001 means too many geofences are registered.
    private boolean isGeofenceLimitError(final Exception e) {

        // Any exception that is not an ApiException fails the cast and falls through to false.
        try {
            final ApiException exception = (ApiException) e;
            // A null exception casts cleanly to null, which this check turns into false.
            if (exception != null) {
                if (exception.getStatusCode() == 1001) {
                    return true;
                }
            }
        } catch (final ClassCastException ignored) {
        }

        return false;
    }

    /**
     * Adds the given list and reports every failure, including the limit error, to the callbacks.
     */
    private void addGeofencesWithoutReplace(final List<AppConnectGeofence> geofences,
                                            final PendingIntent pendingIntent,
                                            final Callback<Void> successCallback,
                                            final Callback<Exception> failureCallback) {

        // Same registration as addGeofences but without the limit check, so a second limit error
        // ends the replacement instead of starting another one.
        LocationServices.getGeofencingClient(ApplicationContextProvider.getInstance().getContext())
                .addGeofences(buildGeofencingRequest(toGeofences(geofences)), pendingIntent)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void aVoid) {
                        if (successCallback != null) {
                            successCallback.onComplete(aVoid);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(final Exception e) {
                if (failureCallback != null) {
                    failureCallback.onComplete(e);
                }
            }
        });
    }

    /**
     * Removes every geofence registered with pendingIntent, then adds the given list; a removal
     * failure stops the sequence and goes to failureCallback, while the add's outcome goes to the
     * caller's callbacks.
     */
    private void replaceGeofences(final List<AppConnectGeofence> geofences,
                                  final PendingIntent pendingIntent,
                                  final Callback<Void> successCallback,
                                  final Callback<Exception> failureCallback) {

        logger.debug("Trying to delete old geofences and add the news");

        // Removal runs first so the new list is added after the old ones are cleared; geofences
        // registered with other intents are not touched.
        removeGeofences(pendingIntent, new Callback<Void>() {
            @Override
            public void onComplete(final Void result) {
                logger.debug("Old geofences deleted successfully, trying to add news");

                addGeofencesWithoutReplace(geofences, pendingIntent, new Callback<Void>() {
                    @Override
                    public void onComplete(final Void result) {
                        logger.debug("Following geofences has been successfully added" + String.valueOf(geofences));

                        if (successCallback != null) {
                            // The caller receives null for the Void result, just as addGeofences
                            // forwards on success.
                            successCallback.onComplete(null);
                        }
                    }
                }, new Callback<Exception>() {
                    // Reached for any add error, including the limit error, which is reported
                    // here rather than starting another replacement.
                    @Override
                    public void onComplete(final Exception result) {
                        logger.error("Geofences could not be added due to ", result.toString());

                        if (failureCallback != null) {
                            failureCallback.onComplete(result);
                        }
                    }
                });
            }
        }, new Callback<Exception>() {
            @Override
            public void onComplete(final Exception result) {
                logger.error("Could not delete geofences", result);

                if (failureCallback != null) {
                    failureCallback.onComplete(result);
                }
            }
        });
    }
}
