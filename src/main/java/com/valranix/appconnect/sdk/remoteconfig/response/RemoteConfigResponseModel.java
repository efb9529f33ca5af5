/*
 * Top-level remote config payload, read through Moshi and returned by the fetch call in
 * RemoteConfigFetchJobService. It bundles five sections: the SDK enable switch, system parameters,
 * per-feature boolean switches, feature configuration integers and event whitelist/blacklist
 * rules. Every field is final and set once by the constructor. No section is marked required, so
 * any getter may return null.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;

@NullSafe
public final class RemoteConfigResponseModel extends BaseResponseModel {

    /**
     * Read from the JSON key "enable", which differs from the field name.
     */
    @Json(name = "enable")
    private final RemoteConfigBooleanItem sdkEnabled;

    @Json(name = "system")
    private final RemoteConfigSystemParametersResponseModel systemParams;

    @Json(name = "features")
    private final RemoteConfigFeaturesResponseModel featuresResponseModel;

    /**
     * Holds the integer settings under "feature_configs", kept apart from the boolean switches
     * under "features".
     */
    @Json(name = "feature_configs")
    private final RemoteConfigFeatureConfigsResponseModel featureConfigsResponseModel;

    @Json(name = "events")
    private final RemoteConfigEventContainer events;

    /**
     * Chains to the full constructor with all five sections null, so every getter returns null.
     */
    public RemoteConfigResponseModel() {
        this(null, null, null, null, null);
    }

    public RemoteConfigResponseModel(RemoteConfigBooleanItem sdkEnabled,
                                     RemoteConfigSystemParametersResponseModel systemParams,
                                     RemoteConfigFeaturesResponseModel featuresResponseModel,
                                     RemoteConfigFeatureConfigsResponseModel featureConfigsResponseModel,
                                     RemoteConfigEventContainer events) {
        this.sdkEnabled = sdkEnabled;
        this.systemParams = systemParams;
        this.featuresResponseModel = featuresResponseModel;
        this.featureConfigsResponseModel = featureConfigsResponseModel;
        this.events = events;
    }

    public RemoteConfigEventContainer getEvents() {
        return events;
    }

    public RemoteConfigFeatureConfigsResponseModel getFeatureConfigsResponseModel() {
        return featureConfigsResponseModel;
    }

    public RemoteConfigFeaturesResponseModel getFeatures() {
        return featuresResponseModel;
    }

    public RemoteConfigBooleanItem getSdkEnabled() {
        return sdkEnabled;
    }

    public RemoteConfigSystemParametersResponseModel getSystemParams() {
        return systemParams;
    }
}
