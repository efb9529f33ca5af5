/*
 * One rule of a remote config item: a list of conditions plus the value of type T that the rule
 * carries, read from "conditions" and "value". The value is marked required, while conditions may
 * be null.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigCondition;

import java.util.List;

@NullSafe
public class RemoteConfigItemRule<T> {

    @Json(name = "conditions")
    private List<RemoteConfigCondition> conditions;

    @Json(name = "value")
    @RequiredField
    private T value;

    public List<RemoteConfigCondition> getConditions() {
        return conditions;
    }

    public T getValue() {
        return value;
    }
}
