package com.valranix.appconnect.sdk.mobileservices.protocol;

import aa.g_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means this annotation is dropped at compile time and serves only source-level
 * checks.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PushProvider {
    @g_2(name = "FCM") String FCM = "FCM";
    @g_2(name = "HMS") String HMS = "HMS";
}
