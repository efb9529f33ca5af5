/*
 * Source-retained push provider names whose Moshi JSON names equal their string values.
 */
package com.valranix.appconnect.sdk.mobileservices.protocol;

import com.squareup.moshi.Json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PushProvider {
    @Json(name = "FCM") String FCM = "FCM";
    @Json(name = "HMS") String HMS = "HMS";
}
