/*
 * Moshi-mapped content of an action based notification, as stored in a message's contentMap. It
 * holds the title and text, an action type and target URL, an optional image, custom parameters
 * and buttons, all exposed read-only.
 */
package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.List;
import java.util.Map;

@NullSafe
public class ActionBasedNotificationContent {

    @com.squareup.moshi.Json(name = "actionType")
    @RequiredField
    private String actionType;

    @com.squareup.moshi.Json(name = "actionTargetUrl")
    private String actionTargetUrl;

    /**
     * Kept separately from the buttons list. It is a primitive, so a missing key means false even
     * when buttons are present.
     */
    @com.squareup.moshi.Json(name = "buttonsEnabled")
    private boolean buttonsEnabled;

    @com.squareup.moshi.Json(name = "buttons")
    private List<ActionBasedNotificationButtonContent> buttons;

    @com.squareup.moshi.Json(name = "title")
    @RequiredField
    private String title;

    @com.squareup.moshi.Json(name = "text")
    @RequiredField
    private String text;

    /**
     * The JSON key "parameters" maps to this field, which is exposed as getCustomActionParameters.
     */
    @com.squareup.moshi.Json(name = "parameters")
    private Map<String, String> customActionParameters;

    @com.squareup.moshi.Json(name = "imageUrl")
    private String imageUrl;

    public String getActionTargetUrl() {
        return actionTargetUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public boolean isButtonsEnabled() {
        return buttonsEnabled;
    }

    public List<ActionBasedNotificationButtonContent> getButtons() {
        return buttons;
    }

    public Map<String, String> getCustomActionParameters() {
        return customActionParameters;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

}
