/*
 * Holds the system parameter block of a remote configuration response as one immutable set of
 * values whose fields Moshi maps from fixed JSON keys. Each setting is a RemoteConfigIntegerItem
 * except for two lists of RemoteConfigEventRule. Most keys fall into three groups by prefix: e_
 * for events, a_ for apm and c_ for crash, each with batch bounds, backoff values, retention and a
 * compression level. The remaining keys are shared periods, limits, a push token cache expiry and
 * two reset intervals. The no-argument constructor gives a reflective JSON adapter an all-null
 * starting object, and the forty-argument constructor lets code build a filled one directly;
 * readers then only use the getters, which return the stored references as they are.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

import java.util.List;

/**
 * The class is final and has no setters, so once constructed its fields change only through
 * reflection such as a JSON adapter's field assignment.
 */
@NullSafe
public final class RemoteConfigSystemParametersResponseModel {

    /**
     * Batch bounds come as a min and max pair for each of the e_, a_ and c_ groups; values are
     * stored as received, with no range check and no check that the min is at most the max.
     */
    @Json(name = "e_min_batch")
    private final RemoteConfigIntegerItem eventMinBatchSize;

    @Json(name = "e_max_batch")
    private final RemoteConfigIntegerItem eventMaxBatchSize;

    /**
     * The JSON key carries the e_ prefix even though the field and getter names have no event
     * prefix, so look for this key as e_bckf_max_interval when matching it against a response.
     */
    @Json(name = "e_bckf_max_interval")
    private final RemoteConfigIntegerItem backoffMaxInterval;

    /**
     * In the event group the scale factor is declared before the base, in the fields and in the
     * constructor parameters, while the apm and crash groups list the base first; mind this when
     * passing arguments by position.
     */
    @Json(name = "e_bckf_scale_factor")
    private final RemoteConfigIntegerItem eventBackoffScaleFactorBeforeOffset;

    @Json(name = "e_bckf_base")
    private final RemoteConfigIntegerItem eventBackoffBaseBeforeOffset;

    /**
     * The offset index and offset minutes exist only once, under and_ keys with no stream prefix,
     * while each of the three groups has its own before-offset and after-offset base and scale
     * values.
     */
    @Json(name = "and_offset_index")
    private final RemoteConfigIntegerItem backoffOffsetIndex;

    @Json(name = "and_offset_minutes")
    private final RemoteConfigIntegerItem eventBackoffOffsetMinutes;

    /**
     * Keys ending in _ao hold the after-offset variant of the base and the scale factor and map to
     * the fields whose names end in AfterOffset.
     */
    @Json(name = "e_bckf_scale_factor_ao")
    private final RemoteConfigIntegerItem eventBackoffScaleFactorAfterOffset;

    @Json(name = "e_bckf_base_ao")
    private final RemoteConfigIntegerItem eventBackoffBaseAfterOffset;

    @Json(name = "e_retention")
    private final RemoteConfigIntegerItem eventRetention;

    @Json(name = "e_sessionDuration")
    private final RemoteConfigIntegerItem clientSessionDurationThreshold;

    @Json(name = "e_viewDuration")
    private final RemoteConfigIntegerItem eventViewDuration;

    @Json(name = "a_min_batch")
    private final RemoteConfigIntegerItem apmMinBatchSize;

    @Json(name = "a_max_batch")
    private final RemoteConfigIntegerItem apmMaxBatchSize;

    @Json(name = "a_bckf_max_interval")
    private final RemoteConfigIntegerItem apmBackoffMaxInterval;

    @Json(name = "a_bckf_base")
    private final RemoteConfigIntegerItem apmBackoffBaseBeforeOffset;

    @Json(name = "a_bckf_scale_factor")
    private final RemoteConfigIntegerItem apmBackoffScaleFactorBeforeOffset;

    @Json(name = "a_bckf_base_ao")
    private final RemoteConfigIntegerItem apmBackoffBaseAfterOffset;

    @Json(name = "a_bckf_scale_factor_ao")
    private final RemoteConfigIntegerItem apmBackoffScaleFactorAfterOffset;

    @Json(name = "a_retention")
    private final RemoteConfigIntegerItem apmRetention;

    @Json(name = "c_min_batch")
    private final RemoteConfigIntegerItem crashMinBatchSize;

    @Json(name = "c_max_batch")
    private final RemoteConfigIntegerItem crashMaxBatchSize;

    @Json(name = "c_bckf_max_interval")
    private final RemoteConfigIntegerItem crashBackoffMaxInterval;

    @Json(name = "c_bckf_base")
    private final RemoteConfigIntegerItem crashBackoffBaseBeforeOffset;

    @Json(name = "c_bckf_scale_factor")
    private final RemoteConfigIntegerItem crashBackoffScaleFactorBeforeOffset;

    @Json(name = "c_bckf_base_ao")
    private final RemoteConfigIntegerItem crashBackoffBaseAfterOffset;

    @Json(name = "c_bckf_scale_factor_ao")
    private final RemoteConfigIntegerItem crashBackoffScaleFactorAfterOffset;

    @Json(name = "c_retention")
    private final RemoteConfigIntegerItem crashRetention;

    /**
     * From here to the end the fields belong to no e_, a_ or c_ group, apart from the three
     * compression levels.
     */
    @Json(name = "config_fetch_period_background")
    private final RemoteConfigIntegerItem configFetchPeriodBackground;

    @Json(name = "limits")
    private final RemoteConfigIntegerItem limits;

    @Json(name = "tracking_period")
    private final RemoteConfigIntegerItem trackingPeriod;

    @Json(name = "blocked_period")
    private final RemoteConfigIntegerItem blockedPeriod;

    /**
     * The whitelist is a list of rules, not an integer item; when built through the no-argument
     * constructor, a response without this key leaves it null rather than empty, so readers must
     * handle both null and an empty list.
     */
    @Json(name = "whitelist")
    private final List<RemoteConfigEventRule> whitelist;

    @Json(name = "push_token_cache_expire_in_min")
    private final RemoteConfigIntegerItem pushTokenExpireInMin;

    /**
     * One compression level exists for each of the three groups, under the same prefixes as their
     * batch and backoff values.
     */
    @Json(name = "e_compression_level")
    private final RemoteConfigIntegerItem eventCompressionLevel;

    @Json(name = "a_compression_level")
    private final RemoteConfigIntegerItem apmCompressionLevel;

    @Json(name = "c_compression_level")
    private final RemoteConfigIntegerItem crashCompressionLevel;

    /**
     * The key is camelCase, unlike the other keys; like the whitelist, this list can be null,
     * empty or filled.
     */
    @Json(name = "immediateEventList")
    private final List<RemoteConfigEventRule> immediateEvents;

    @Json(name = "cap_reset_in_days")
    private final RemoteConfigIntegerItem capDataResetInDays;

    @Json(name = "ctx_reset_in_days")
    private final RemoteConfigIntegerItem ctxResetInDays;

    /**
     * Passes exactly forty nulls, one for each field, in declaration order. Adding or removing a
     * field means changing this count as well as the parameter list below, or the call no longer
     * compiles. A reflective adapter that starts from this object and assigns only the keys
     * present leaves every absent setting null.
     */
    public RemoteConfigSystemParametersResponseModel() {
        this(null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters follow field declaration order, not getter order. Thirty-eight of the forty share
     * the type RemoteConfigIntegerItem, so swapping two arguments still compiles but stores a
     * value under the wrong setting; for example, passing apm values in the event group's
     * scale-then-base order would put the scale factor into apmBackoffBaseBeforeOffset.
     */
    public RemoteConfigSystemParametersResponseModel(RemoteConfigIntegerItem eventMinBatchSize,
                                                     RemoteConfigIntegerItem eventMaxBatchSize,
                                                     RemoteConfigIntegerItem backoffMaxInterval,
                                                     RemoteConfigIntegerItem eventBackoffScaleFactorBeforeOffset,
                                                     RemoteConfigIntegerItem eventBackoffBaseBeforeOffset,
                                                     RemoteConfigIntegerItem backoffOffsetIndex,
                                                     RemoteConfigIntegerItem eventBackoffOffsetMinutes,
                                                     RemoteConfigIntegerItem eventBackoffScaleFactorAfterOffset,
                                                     RemoteConfigIntegerItem eventBackoffBaseAfterOffset,
                                                     RemoteConfigIntegerItem eventRetention,
                                                     RemoteConfigIntegerItem clientSessionDurationThreshold,
                                                     RemoteConfigIntegerItem eventViewDuration,
                                                     RemoteConfigIntegerItem apmMinBatchSize,
                                                     RemoteConfigIntegerItem apmMaxBatchSize,
                                                     RemoteConfigIntegerItem apmBackoffMaxInterval,
                                                     RemoteConfigIntegerItem apmBackoffBaseBeforeOffset,
                                                     RemoteConfigIntegerItem apmBackoffScaleFactorBeforeOffset,
                                                     RemoteConfigIntegerItem apmBackoffBaseAfterOffset,
                                                     RemoteConfigIntegerItem apmBackoffScaleFactorAfterOffset,
                                                     RemoteConfigIntegerItem apmRetention,
                                                     RemoteConfigIntegerItem crashMinBatchSize,
                                                     RemoteConfigIntegerItem crashMaxBatchSize,
                                                     RemoteConfigIntegerItem crashBackoffMaxInterval,
                                                     RemoteConfigIntegerItem crashBackoffBaseBeforeOffset,
                                                     RemoteConfigIntegerItem crashBackoffScaleFactorBeforeOffset,
                                                     RemoteConfigIntegerItem crashBackoffBaseAfterOffset,
                                                     RemoteConfigIntegerItem crashBackoffScaleFactorAfterOffset,
                                                     RemoteConfigIntegerItem crashRetention,
                                                     RemoteConfigIntegerItem configFetchPeriodBackground,
                                                     RemoteConfigIntegerItem limits,
                                                     RemoteConfigIntegerItem trackingPeriod,
                                                     RemoteConfigIntegerItem blockedPeriod,
                                                     List<RemoteConfigEventRule> whitelist,
                                                     RemoteConfigIntegerItem pushTokenExpireInMin,
                                                     RemoteConfigIntegerItem eventCompressionLevel,
                                                     RemoteConfigIntegerItem apmCompressionLevel,
                                                     RemoteConfigIntegerItem crashCompressionLevel,
                                                     List<RemoteConfigEventRule> immediateEvents,
                                                     RemoteConfigIntegerItem capDataResetInDays,
                                                     RemoteConfigIntegerItem ctxResetInDays) {
        this.eventMinBatchSize = eventMinBatchSize;
        this.eventMaxBatchSize = eventMaxBatchSize;
        this.backoffMaxInterval = backoffMaxInterval;
        this.eventBackoffScaleFactorBeforeOffset = eventBackoffScaleFactorBeforeOffset;
        this.eventBackoffBaseBeforeOffset = eventBackoffBaseBeforeOffset;
        this.backoffOffsetIndex = backoffOffsetIndex;
        this.eventBackoffOffsetMinutes = eventBackoffOffsetMinutes;
        this.eventBackoffScaleFactorAfterOffset = eventBackoffScaleFactorAfterOffset;
        this.eventBackoffBaseAfterOffset = eventBackoffBaseAfterOffset;
        this.eventRetention = eventRetention;
        this.clientSessionDurationThreshold = clientSessionDurationThreshold;
        this.eventViewDuration = eventViewDuration;
        this.apmMinBatchSize = apmMinBatchSize;
        this.apmMaxBatchSize = apmMaxBatchSize;
        this.apmBackoffMaxInterval = apmBackoffMaxInterval;
        this.apmBackoffBaseBeforeOffset = apmBackoffBaseBeforeOffset;
        this.apmBackoffScaleFactorBeforeOffset = apmBackoffScaleFactorBeforeOffset;
        this.apmBackoffBaseAfterOffset = apmBackoffBaseAfterOffset;
        this.apmBackoffScaleFactorAfterOffset = apmBackoffScaleFactorAfterOffset;
        this.apmRetention = apmRetention;
        this.crashMinBatchSize = crashMinBatchSize;
        this.crashMaxBatchSize = crashMaxBatchSize;
        this.crashBackoffMaxInterval = crashBackoffMaxInterval;
        this.crashBackoffBaseBeforeOffset = crashBackoffBaseBeforeOffset;
        this.crashBackoffScaleFactorBeforeOffset = crashBackoffScaleFactorBeforeOffset;
        this.crashBackoffBaseAfterOffset = crashBackoffBaseAfterOffset;
        this.crashBackoffScaleFactorAfterOffset = crashBackoffScaleFactorAfterOffset;
        this.crashRetention = crashRetention;
        this.configFetchPeriodBackground = configFetchPeriodBackground;
        this.limits = limits;
        this.trackingPeriod = trackingPeriod;
        this.blockedPeriod = blockedPeriod;
        // The list reference is stored as passed, not copied, so later changes the caller makes to
        // that list show through getWhitelist.
        this.whitelist = whitelist;
        this.pushTokenExpireInMin = pushTokenExpireInMin;
        this.eventCompressionLevel = eventCompressionLevel;
        this.apmCompressionLevel = apmCompressionLevel;
        this.crashCompressionLevel = crashCompressionLevel;
        // Stored without a copy like the whitelist; the same instance is handed out by
        // getImmediateEvents.
        this.immediateEvents = immediateEvents;
        this.capDataResetInDays = capDataResetInDays;
        this.ctxResetInDays = ctxResetInDays;
    }

    /**
     * Getters are ordered alphabetically, not by field order; each returns the stored item, which
     * is null when the constructor received null for it.
     */
    public RemoteConfigIntegerItem getApmBackoffBaseAfterOffset() {
        return apmBackoffBaseAfterOffset;
    }

    public RemoteConfigIntegerItem getApmBackoffBaseBeforeOffset() {
        return apmBackoffBaseBeforeOffset;
    }

    public RemoteConfigIntegerItem getApmBackoffMaxInterval() {
        return apmBackoffMaxInterval;
    }

    public RemoteConfigIntegerItem getApmBackoffScaleFactorAfterOffset() {
        return apmBackoffScaleFactorAfterOffset;
    }

    public RemoteConfigIntegerItem getApmBackoffScaleFactorBeforeOffset() {
        return apmBackoffScaleFactorBeforeOffset;
    }

    public RemoteConfigIntegerItem getApmCompressionLevel() {
        return apmCompressionLevel;
    }

    public RemoteConfigIntegerItem getApmMaxBatchSize() {
        return apmMaxBatchSize;
    }

    public RemoteConfigIntegerItem getApmMinBatchSize() {
        return apmMinBatchSize;
    }

    public RemoteConfigIntegerItem getApmRetention() {
        return apmRetention;
    }

    public RemoteConfigIntegerItem getBackoffMaxInterval() {
        return backoffMaxInterval;
    }

    /**
     * Returns the single value stored under and_offset_index; unlike the base and scale values,
     * there is no per-group version of it.
     */
    public RemoteConfigIntegerItem getBackoffOffsetIndex() {
        return backoffOffsetIndex;
    }

    /**
     * Blocked period, tracking period and limits are single shared items with no group prefix.
     */
    public RemoteConfigIntegerItem getBlockedPeriod() {
        return blockedPeriod;
    }

    /**
     * This reset interval and ctxResetInDays come from separate keys and are returned
     * independently; nothing here ties one to the other.
     */
    public RemoteConfigIntegerItem getCapDataResetInDays() {
        return capDataResetInDays;
    }

    public RemoteConfigIntegerItem getClientSessionDurationThreshold() {
        return clientSessionDurationThreshold;
    }

    public RemoteConfigIntegerItem getConfigFetchPeriodBackground() {
        return configFetchPeriodBackground;
    }

    public RemoteConfigIntegerItem getCrashBackoffBaseAfterOffset() {
        return crashBackoffBaseAfterOffset;
    }

    public RemoteConfigIntegerItem getCrashBackoffBaseBeforeOffset() {
        return crashBackoffBaseBeforeOffset;
    }

    public RemoteConfigIntegerItem getCrashBackoffMaxInterval() {
        return crashBackoffMaxInterval;
    }

    public RemoteConfigIntegerItem getCrashBackoffScaleFactorAfterOffset() {
        return crashBackoffScaleFactorAfterOffset;
    }

    public RemoteConfigIntegerItem getCrashBackoffScaleFactorBeforeOffset() {
        return crashBackoffScaleFactorBeforeOffset;
    }

    public RemoteConfigIntegerItem getCrashCompressionLevel() {
        return crashCompressionLevel;
    }

    public RemoteConfigIntegerItem getCrashMaxBatchSize() {
        return crashMaxBatchSize;
    }

    public RemoteConfigIntegerItem getCrashMinBatchSize() {
        return crashMinBatchSize;
    }

    public RemoteConfigIntegerItem getCrashRetention() {
        return crashRetention;
    }

    public RemoteConfigIntegerItem getCtxResetInDays() {
        return ctxResetInDays;
    }

    public RemoteConfigIntegerItem getEventBackoffBaseAfterOffset() {
        return eventBackoffBaseAfterOffset;
    }

    public RemoteConfigIntegerItem getEventBackoffBaseBeforeOffset() {
        return eventBackoffBaseBeforeOffset;
    }

    /**
     * The key behind this value is and_offset_minutes, though the getter name says Event; it is
     * the only offset-minutes value in the model.
     */
    public RemoteConfigIntegerItem getEventBackoffOffsetMinutes() {
        return eventBackoffOffsetMinutes;
    }

    public RemoteConfigIntegerItem getEventBackoffScaleFactorAfterOffset() {
        return eventBackoffScaleFactorAfterOffset;
    }

    public RemoteConfigIntegerItem getEventBackoffScaleFactorBeforeOffset() {
        return eventBackoffScaleFactorBeforeOffset;
    }

    public RemoteConfigIntegerItem getEventCompressionLevel() {
        return eventCompressionLevel;
    }

    public RemoteConfigIntegerItem getEventMaxBatchSize() {
        return eventMaxBatchSize;
    }

    public RemoteConfigIntegerItem getEventMinBatchSize() {
        return eventMinBatchSize;
    }

    public RemoteConfigIntegerItem getEventRetention() {
        return eventRetention;
    }

    public RemoteConfigIntegerItem getEventViewDuration() {
        return eventViewDuration;
    }

    /**
     * Returns the same list instance the object holds, so a caller that modifies it changes what
     * every later reader sees; null when no list was supplied.
     */
    public List<RemoteConfigEventRule> getImmediateEvents() {
        return immediateEvents;
    }

    public RemoteConfigIntegerItem getLimits() {
        return limits;
    }

    public RemoteConfigIntegerItem getPushTokenExpireInMin() {
        return pushTokenExpireInMin;
    }

    public RemoteConfigIntegerItem getTrackingPeriod() {
        return trackingPeriod;
    }

    /**
     * Like getImmediateEvents, returns the held list itself, which may be null, so callers should
     * copy it before changing it.
     */
    public List<RemoteConfigEventRule> getWhitelist() {
        return whitelist;
    }
}
