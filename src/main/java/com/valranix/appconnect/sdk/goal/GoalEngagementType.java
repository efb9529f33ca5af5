package com.valranix.appconnect.sdk.goal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import json.JsonFieldName;

/**
 * The annotation that indicated goal types.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GoalEngagementType {

    /**
     * Key for PUSH engagement type.
     */
    @JsonFieldName(name = "PUSH")
    String PUSH = "PUSH";

    /**
     * Key for INAPP engagement type.
     */
    @JsonFieldName(name = "INAPP")
    String IN_APP = "INAPP";

}
