package com.valranix.appconnect.sdk.remoteconfig.response;

import json.JsonFieldName;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * On/off switches for each SDK feature. Nothing here assigns the fields, so every getter may
 * return null.
 */
@NullSafe
public class RemoteConfigFeaturesResponseModel {

    @JsonFieldName(name = "apm")
    private RemoteConfigBooleanItem apm;

    @JsonFieldName(name = "component_interaction")
    private RemoteConfigBooleanItem componentInteraction;

    @JsonFieldName(name = "context_trigger")
    private RemoteConfigBooleanItem contextTrigger;

    @JsonFieldName(name = "crash_reporting")
    private RemoteConfigBooleanItem crashReporting;

    /**
     * This is a separate switch from crash_reporting. Reading one does not imply the other.
     */
    @JsonFieldName(name = "crash_reporting_threads")
    private RemoteConfigBooleanItem crashReportingThreads;

    /**
     * The JSON key is "custom", not "custom_events".
     */
    @JsonFieldName(name = "custom")
    private RemoteConfigBooleanItem customEvents;

    @JsonFieldName(name = "commerce")
    private RemoteConfigBooleanItem commerce;

    @JsonFieldName(name = "geofence")
    private RemoteConfigBooleanItem geofence;

    @JsonFieldName(name = "geolocation")
    private RemoteConfigBooleanItem geolocation;

    @JsonFieldName(name = "screen_interaction")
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
