package com.valranix.appconnect.sdk.goal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.Json;

/**
 * The annotation that indicated goal types.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GoalEngagementType {

    /**
     * Key for PUSH engagement type.
     */
    @Json(name = "PUSH")
    String PUSH = "PUSH";

    /**
     * Key for INAPP engagement type.
     */
    @Json(name = "INAPP")
    String IN_APP = "INAPP";

}
