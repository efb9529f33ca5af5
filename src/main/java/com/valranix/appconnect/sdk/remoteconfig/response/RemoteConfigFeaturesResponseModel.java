/*
 * Per-feature on/off switches from the "features" section of the remote config response, each a
 * RemoteConfigBooleanItem mapped from its own JSON key. The fields are non-final and nothing in
 * the class assigns them, so each stays null unless the JSON adapter fills it. Callers of any
 * getter must treat a feature missing from the payload as null.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

@NullSafe
public class RemoteConfigFeaturesResponseModel {

    @Json(name = "apm")
    private RemoteConfigBooleanItem apm;

    /**
     * Keys with underscores reach the camelCase fields only through the annotation.
     */
    @Json(name = "component_interaction")
    private RemoteConfigBooleanItem componentInteraction;

    @Json(name = "context_trigger")
    private RemoteConfigBooleanItem contextTrigger;

    @Json(name = "crash_reporting")
    private RemoteConfigBooleanItem crashReporting;

    /**
     * A separate switch from "crash_reporting"; the two are read independently.
     */
    @Json(name = "crash_reporting_threads")
    private RemoteConfigBooleanItem crashReportingThreads;

    /**
     * Read from the key "custom". The annotation, not the field name, decides which key fills this
     * field.
     */
    @Json(name = "custom")
    private RemoteConfigBooleanItem customEvents;

    @Json(name = "commerce")
    private RemoteConfigBooleanItem commerce;

    @Json(name = "geofence")
    private RemoteConfigBooleanItem geofence;

    @Json(name = "geolocation")
    private RemoteConfigBooleanItem geolocation;

    @Json(name = "screen_interaction")
    private RemoteConfigBooleanItem screenInteraction;

    public RemoteConfigBooleanItem getApm() {
        return apm;
    }

    public RemoteConfigBooleanItem getCommerce() {
        return commerce;
    }

    public RemoteConfigBooleanItem getComponentInteraction() {
        return componentInteraction;
    }

    public RemoteConfigBooleanItem getContextTrigger() {
        return contextTrigger;
    }

    public RemoteConfigBooleanItem getCrashReporting() {
        return crashReporting;
    }

    public RemoteConfigBooleanItem getCrashReportingThreads() {
        return crashReportingThreads;
    }

    public RemoteConfigBooleanItem getCustomEvents() {
        return customEvents;
    }

    public RemoteConfigBooleanItem getGeofence() {
        return geofence;
    }

    public RemoteConfigBooleanItem getGeolocation() {
        return geolocation;
    }

    public RemoteConfigBooleanItem getScreenInteraction() {
        return screenInteraction;
    }
}
