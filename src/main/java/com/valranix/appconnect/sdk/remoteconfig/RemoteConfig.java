package com.valranix.appconnect.sdk.remoteconfig;

import com.valranix.appconnect.sdk.internal.RemoteConfigEvaluator;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigEventContainer;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigFeatureConfigsResponseModel;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigFeaturesResponseModel;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigSystemParametersResponseModel;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigEventRule;

import java.util.Collections;
import java.util.List;

/**
 * The remote configuration in force: batch sizes, backoff, retention, rate limits and feature
 * switches, resolved for this device. A new instance holds the SDK's defaults; periods and
 * intervals are in milliseconds, retentions in hours.
 */
public final class RemoteConfig {

    private boolean sdkEnabled = true;
    private int eventMinBatchSize = 10;
    private int eventMaxBatchSize = 100;
    private int eventBackoffMaxInterval = 3600000;
    private int eventBackoffScaleFactorBeforeOffset = 1;
    private int eventBackoffBaseBeforeOffset = 2;
    private int eventBackoffScaleFactorAfterOffset = 1;
    private int eventBackoffBaseAfterOffset = 2;
    private int backoffOffsetIndex = 5;
    private int backoffOffsetMinutes = 10;
    private int eventRetention = 720;
    private int clientSessionDurationThreshold = 0;
    private int eventViewDurationThreshold = 1000;
    private int apmMinBatchSize = 10;
    private int apmMaxBatchSize = 100;
    private int apmBackoffMaxInterval = 3600000;
    private int apmBackoffBaseBeforeOffset = 2;
    private int apmBackoffScaleFactorBeforeOffset = 1;
    private int apmBackoffBaseAfterOffset = 2;
    private int apmBackoffScaleFactorAfterOffset = 1;
    private int apmRetention = 720;
    private int crashMinBatchSize = 1;
    private int crashMaxBatchSize = 10;
    private int crashBackoffMaxInterval = 3600000;
    private int crashBackoffBaseBeforeOffset = 2;
    private int crashBackoffScaleFactorBeforeOffset = 1;
    private int crashBackoffBaseAfterOffset = 2;
    private int crashBackoffScaleFactorAfterOffset = 1;
    private int crashRetention = 720;
    private int configFetchPeriodBackground = 86400000;
    private int limits = 10000;
    private int trackingPeriod = 3600000;
    private int blockingPeriod = 3600000;
    private int pushTokenExpireInMin = 1440;
    private int eventCompressionLevel = 6;
    private int apmCompressionLevel = 6;
    private int crashCompressionLevel = 6;
    private int capDataResetInDays = 30;
    private int ctxResetInDays = 30;
    private boolean apmEnabled = false;
    private boolean componentInteractionEnabled = true;
    private boolean contextTriggerEnabled = true;
    private boolean crashReportingEnabled = true;
    private boolean crashReportingThreadsEnabled = false;
    private boolean customEventsEnabled = true;
    private boolean commerceEnabled = true;
    private boolean geofenceEnabled = false;
    private boolean geolocationEnabled = true;
    private boolean screenInteractionEnabled = true;
    private int geofenceMinDisplacement = 100;
    private int geofenceLocationRequestInterval = 60000;
    private int geofenceLocationRequestFastestInterval = 30000;
    private int geofenceLocationRequestPriority = 102;
    private List<RemoteConfigEventRule> eventWhitelist = Collections.emptyList();
    private List<RemoteConfigEventRule> eventBlacklist = Collections.emptyList();
    private List<RemoteConfigEventRule> immediateEvents = Collections.emptyList();

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public int getEventMinBatchSize() {
        return eventMinBatchSize;
    }

    public int getEventMaxBatchSize() {
        return eventMaxBatchSize;
    }

    public int getEventBackoffMaxInterval() {
        return eventBackoffMaxInterval;
    }

    public int getEventBackoffScaleFactorBeforeOffset() {
        return eventBackoffScaleFactorBeforeOffset;
    }

    public int getEventBackoffBaseBeforeOffset() {
        return eventBackoffBaseBeforeOffset;
    }

    public int getEventBackoffScaleFactorAfterOffset() {
        return eventBackoffScaleFactorAfterOffset;
    }

    public int getEventBackoffBaseAfterOffset() {
        return eventBackoffBaseAfterOffset;
    }

    public int getBackoffOffsetIndex() {
        return backoffOffsetIndex;
    }

    public int getBackoffOffsetMinutes() {
        return backoffOffsetMinutes;
    }

    public int getEventRetention() {
        return eventRetention;
    }

    public int getClientSessionDurationThreshold() {
        return clientSessionDurationThreshold;
    }

    public int getEventViewDurationThreshold() {
        return eventViewDurationThreshold;
    }

    public int getApmMinBatchSize() {
        return apmMinBatchSize;
    }

    public int getApmMaxBatchSize() {
        return apmMaxBatchSize;
    }

    public int getApmBackoffMaxInterval() {
        return apmBackoffMaxInterval;
    }

    public int getApmBackoffBaseBeforeOffset() {
        return apmBackoffBaseBeforeOffset;
    }

    public int getApmBackoffScaleFactorBeforeOffset() {
        return apmBackoffScaleFactorBeforeOffset;
    }

    public int getApmBackoffBaseAfterOffset() {
        return apmBackoffBaseAfterOffset;
    }

    public int getApmBackoffScaleFactorAfterOffset() {
        return apmBackoffScaleFactorAfterOffset;
    }

    public int getApmRetention() {
        return apmRetention;
    }

    public int getCrashMinBatchSize() {
        return crashMinBatchSize;
    }

    public int getCrashMaxBatchSize() {
        return crashMaxBatchSize;
    }

    public int getCrashBackoffMaxInterval() {
        return crashBackoffMaxInterval;
    }

    public int getCrashBackoffBaseBeforeOffset() {
        return crashBackoffBaseBeforeOffset;
    }

    public int getCrashBackoffScaleFactorBeforeOffset() {
        return crashBackoffScaleFactorBeforeOffset;
    }

    public int getCrashBackoffBaseAfterOffset() {
        return crashBackoffBaseAfterOffset;
    }

    public int getCrashBackoffScaleFactorAfterOffset() {
        return crashBackoffScaleFactorAfterOffset;
    }

    public int getCrashRetention() {
        return crashRetention;
    }

    public int getConfigFetchPeriodBackground() {
        return configFetchPeriodBackground;
    }

    public int getLimits() {
        return limits;
    }

    public int getTrackingPeriod() {
        return trackingPeriod;
    }

    public int getBlockingPeriod() {
        return blockingPeriod;
    }

    public int getPushTokenExpireInMin() {
        return pushTokenExpireInMin;
    }

    public int getEventCompressionLevel() {
        return eventCompressionLevel;
    }

    public int getApmCompressionLevel() {
        return apmCompressionLevel;
    }

    public int getCrashCompressionLevel() {
        return crashCompressionLevel;
    }

    public int getCapDataResetInDays() {
        return capDataResetInDays;
    }

    public int getCtxResetInDays() {
        return ctxResetInDays;
    }

    public boolean isApmEnabled() {
        return apmEnabled;
    }

    public boolean isComponentInteractionEnabled() {
        return componentInteractionEnabled;
    }

    public boolean isContextTriggerEnabled() {
        return contextTriggerEnabled;
    }

    public boolean isCrashReportingEnabled() {
        return crashReportingEnabled;
    }

    public boolean isCrashReportingThreadsEnabled() {
        return crashReportingThreadsEnabled;
    }

    public boolean isCustomEventsEnabled() {
        return customEventsEnabled;
    }

    public boolean isCommerceEnabled() {
        return commerceEnabled;
    }

    public boolean isGeofenceEnabled() {
        return geofenceEnabled;
    }

    public boolean isGeolocationEnabled() {
        return geolocationEnabled;
    }

    public boolean isScreenInteractionEnabled() {
        return screenInteractionEnabled;
    }

    public int getGeofenceMinDisplacement() {
        return geofenceMinDisplacement;
    }

    public int getGeofenceLocationRequestInterval() {
        return geofenceLocationRequestInterval;
    }

    public int getGeofenceLocationRequestFastestInterval() {
        return geofenceLocationRequestFastestInterval;
    }

    public int getGeofenceLocationRequestPriority() {
        return geofenceLocationRequestPriority;
    }

    public List<RemoteConfigEventRule> getEventWhitelist() {
        return eventWhitelist;
    }

    public List<RemoteConfigEventRule> getEventBlacklist() {
        return eventBlacklist;
    }

    public List<RemoteConfigEventRule> getImmediateEvents() {
        return immediateEvents;
    }

    /**
     * Sets what the fetched configuration gives; a list left null keeps its previous value.
     */
    private void setEventRules(final List<RemoteConfigEventRule> whitelist, final List<RemoteConfigEventRule> blacklist,
                       final List<RemoteConfigEventRule> immediateEvents) {
        if (whitelist != null) {
            this.eventWhitelist = whitelist;
        }
        if (blacklist != null) {
            this.eventBlacklist = blacklist;
        }
        if (immediateEvents != null) {
            this.immediateEvents = immediateEvents;
        }
    }

    /**
     * Resolves a fetched remote configuration for this device into the given configuration. Each
     * value comes from the first rule whose conditions the device meets, else from the item's
     * value; a missing item keeps the value the configuration had.
     */
    public static RemoteConfig resolve(final RemoteConfigResponseModel model, final RemoteConfigEvaluator evaluator,
                                final RemoteConfig config) {
        final RemoteConfigSystemParametersResponseModel system = model.getSystemParams();
        final RemoteConfigFeaturesResponseModel features = model.getFeatures();
        final RemoteConfigFeatureConfigsResponseModel featureConfigs = model.getFeatureConfigsResponseModel();
        config.sdkEnabled = evaluator.resolveValue(model == null ? null : model.getSdkEnabled(), config.sdkEnabled);
        config.eventMinBatchSize = evaluator.resolveValue(system == null ? null : system.getEventMinBatchSize(), config.eventMinBatchSize);
        config.eventMaxBatchSize = evaluator.resolveValue(system == null ? null : system.getEventMaxBatchSize(), config.eventMaxBatchSize);
        config.eventBackoffMaxInterval = evaluator.resolveValue(system == null ? null : system.getBackoffMaxInterval(), config.eventBackoffMaxInterval);
        config.eventBackoffScaleFactorBeforeOffset = evaluator.resolveValue(system == null ? null : system.getEventBackoffScaleFactorBeforeOffset(), config.eventBackoffScaleFactorBeforeOffset);
        config.eventBackoffBaseBeforeOffset = evaluator.resolveValue(system == null ? null : system.getEventBackoffBaseBeforeOffset(), config.eventBackoffBaseBeforeOffset);
        config.eventBackoffScaleFactorAfterOffset = evaluator.resolveValue(system == null ? null : system.getEventBackoffScaleFactorAfterOffset(), config.eventBackoffScaleFactorAfterOffset);
        config.eventBackoffBaseAfterOffset = evaluator.resolveValue(system == null ? null : system.getEventBackoffBaseAfterOffset(), config.eventBackoffBaseAfterOffset);
        config.backoffOffsetIndex = evaluator.resolveValue(system == null ? null : system.getBackoffOffsetIndex(), config.backoffOffsetIndex);
        config.backoffOffsetMinutes = evaluator.resolveValue(system == null ? null : system.getEventBackoffOffsetMinutes(), config.backoffOffsetMinutes);
        config.eventRetention = evaluator.resolveValue(system == null ? null : system.getEventRetention(), config.eventRetention);
        config.clientSessionDurationThreshold = evaluator.resolveValue(system == null ? null : system.getClientSessionDurationThreshold(), config.clientSessionDurationThreshold);
        config.eventViewDurationThreshold = evaluator.resolveValue(system == null ? null : system.getEventViewDuration(), config.eventViewDurationThreshold);
        config.apmMinBatchSize = evaluator.resolveValue(system == null ? null : system.getApmMinBatchSize(), config.apmMinBatchSize);
        config.apmMaxBatchSize = evaluator.resolveValue(system == null ? null : system.getApmMaxBatchSize(), config.apmMaxBatchSize);
        config.apmBackoffMaxInterval = evaluator.resolveValue(system == null ? null : system.getApmBackoffMaxInterval(), config.apmBackoffMaxInterval);
        config.apmBackoffBaseBeforeOffset = evaluator.resolveValue(system == null ? null : system.getApmBackoffBaseBeforeOffset(), config.apmBackoffBaseBeforeOffset);
        config.apmBackoffScaleFactorBeforeOffset = evaluator.resolveValue(system == null ? null : system.getApmBackoffScaleFactorBeforeOffset(), config.apmBackoffScaleFactorBeforeOffset);
        config.apmBackoffBaseAfterOffset = evaluator.resolveValue(system == null ? null : system.getApmBackoffBaseAfterOffset(), config.apmBackoffBaseAfterOffset);
        config.apmBackoffScaleFactorAfterOffset = evaluator.resolveValue(system == null ? null : system.getApmBackoffScaleFactorAfterOffset(), config.apmBackoffScaleFactorAfterOffset);
        config.apmRetention = evaluator.resolveValue(system == null ? null : system.getApmRetention(), config.apmRetention);
        config.crashMinBatchSize = evaluator.resolveValue(system == null ? null : system.getCrashMinBatchSize(), config.crashMinBatchSize);
        config.crashMaxBatchSize = evaluator.resolveValue(system == null ? null : system.getCrashMaxBatchSize(), config.crashMaxBatchSize);
        config.crashBackoffMaxInterval = evaluator.resolveValue(system == null ? null : system.getCrashBackoffMaxInterval(), config.crashBackoffMaxInterval);
        config.crashBackoffBaseBeforeOffset = evaluator.resolveValue(system == null ? null : system.getCrashBackoffBaseBeforeOffset(), config.crashBackoffBaseBeforeOffset);
        config.crashBackoffScaleFactorBeforeOffset = evaluator.resolveValue(system == null ? null : system.getCrashBackoffScaleFactorBeforeOffset(), config.crashBackoffScaleFactorBeforeOffset);
        config.crashBackoffBaseAfterOffset = evaluator.resolveValue(system == null ? null : system.getCrashBackoffBaseAfterOffset(), config.crashBackoffBaseAfterOffset);
        config.crashBackoffScaleFactorAfterOffset = evaluator.resolveValue(system == null ? null : system.getCrashBackoffScaleFactorAfterOffset(), config.crashBackoffScaleFactorAfterOffset);
        config.crashRetention = evaluator.resolveValue(system == null ? null : system.getCrashRetention(), config.crashRetention);
        config.configFetchPeriodBackground = evaluator.resolveValue(system == null ? null : system.getConfigFetchPeriodBackground(), config.configFetchPeriodBackground);
        config.limits = evaluator.resolveValue(system == null ? null : system.getLimits(), config.limits);
        config.trackingPeriod = evaluator.resolveValue(system == null ? null : system.getTrackingPeriod(), config.trackingPeriod);
        config.blockingPeriod = evaluator.resolveValue(system == null ? null : system.getBlockedPeriod(), config.blockingPeriod);
        config.pushTokenExpireInMin = evaluator.resolveValue(system == null ? null : system.getPushTokenExpireInMin(), config.pushTokenExpireInMin);
        config.eventCompressionLevel = evaluator.resolveValue(system == null ? null : system.getEventCompressionLevel(), config.eventCompressionLevel);
        config.apmCompressionLevel = evaluator.resolveValue(system == null ? null : system.getApmCompressionLevel(), config.apmCompressionLevel);
        config.crashCompressionLevel = evaluator.resolveValue(system == null ? null : system.getCrashCompressionLevel(), config.crashCompressionLevel);
        config.capDataResetInDays = evaluator.resolveValue(system == null ? null : system.getCapDataResetInDays(), config.capDataResetInDays);
        config.ctxResetInDays = evaluator.resolveValue(system == null ? null : system.getCtxResetInDays(), config.ctxResetInDays);
        config.apmEnabled = evaluator.resolveValue(features == null ? null : features.getApm(), config.apmEnabled);
        config.componentInteractionEnabled = evaluator.resolveValue(features == null ? null : features.getComponentInteraction(), config.componentInteractionEnabled);
        config.contextTriggerEnabled = evaluator.resolveValue(features == null ? null : features.getContextTrigger(), config.contextTriggerEnabled);
        config.crashReportingEnabled = evaluator.resolveValue(features == null ? null : features.getCrashReporting(), config.crashReportingEnabled);
        config.crashReportingThreadsEnabled = evaluator.resolveValue(features == null ? null : features.getCrashReportingThreads(), config.crashReportingThreadsEnabled);
        config.customEventsEnabled = evaluator.resolveValue(features == null ? null : features.getCustomEvents(), config.customEventsEnabled);
        config.commerceEnabled = evaluator.resolveValue(features == null ? null : features.getCommerce(), config.commerceEnabled);
        config.geofenceEnabled = evaluator.resolveValue(features == null ? null : features.getGeofence(), config.geofenceEnabled);
        config.geolocationEnabled = evaluator.resolveValue(features == null ? null : features.getGeolocation(), config.geolocationEnabled);
        config.screenInteractionEnabled = evaluator.resolveValue(features == null ? null : features.getScreenInteraction(), config.screenInteractionEnabled);
        config.geofenceMinDisplacement = evaluator.resolveValue(featureConfigs == null ? null : featureConfigs.getGeofenceMinDisplacement(), config.geofenceMinDisplacement);
        config.geofenceLocationRequestInterval = evaluator.resolveValue(featureConfigs == null ? null : featureConfigs.getGeofenceLocationRequestInterval(), config.geofenceLocationRequestInterval);
        config.geofenceLocationRequestFastestInterval = evaluator.resolveValue(featureConfigs == null ? null : featureConfigs.getGeofenceLocationRequestFastestInterval(), config.geofenceLocationRequestFastestInterval);
        config.geofenceLocationRequestPriority = evaluator.resolveValue(featureConfigs == null ? null : featureConfigs.getGeofenceLocationRequestPriority(), config.geofenceLocationRequestPriority);
        final RemoteConfigEventContainer events = model.getEvents();
        config.setEventRules(events == null ? null : events.getWhitelist(),
                events == null ? null : events.getBlacklist(),
                system == null ? null : system.getImmediateEvents());
        return config;
    }
}
