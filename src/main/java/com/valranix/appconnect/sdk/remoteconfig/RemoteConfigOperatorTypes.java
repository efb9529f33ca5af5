/*
 * Source-only annotation, dropped at compile time, that groups the two operator type codes "dp"
 * and "ep" as string constants.
 */
package com.valranix.appconnect.sdk.remoteconfig;

import com.squareup.moshi.Json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemoteConfigOperatorTypes {

    @Json(name = "dp")
    String DEVICE_PROPERTY = "dp";

    @Json(name = "ep")
    String EVENT_PROPERTY = "ep";

}
