/*
 * Generic base for remote config items. It holds a required default value under "value" and an
 * optional list of rules under "rules", where each rule pairs conditions with its own value of the
 * same type T.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.List;

@NullSafe
public abstract class RemoteConfigItem<T> {

    @Json(name = "value")
    @RequiredField
    private final T defaultValue;

    @Json(name = "rules")
    private final List<RemoteConfigItemRule<T>> rules;

    public RemoteConfigItem(T defaultValue, List<RemoteConfigItemRule<T>> rules) {
        this.defaultValue = defaultValue;
        this.rules = rules;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public List<RemoteConfigItemRule<T>> getRules() {
        return rules;
    }
}
