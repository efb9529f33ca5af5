package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.List;
import java.util.Map;

/**
 * Getters hand back the stored list and map directly. buttonsEnabled is a primitive, so it stays
 * false unless assigned, whatever the buttons list holds.
 */
@NullSafe
public class ActionBasedNotificationContent {

    @aa.g_2(name = "actionType")
    @RequiredField
    private String actionType;

    @aa.g_2(name = "actionTargetUrl")
    private String actionTargetUrl;

    @aa.g_2(name = "buttonsEnabled")
    private boolean buttonsEnabled;

    @aa.g_2(name = "buttons")
    private List<ActionBasedNotificationButtonContent> buttons;

    @aa.g_2(name = "title")
    @RequiredField
    private String title;

    @aa.g_2(name = "text")
    @RequiredField
    private String text;

    /**
     * The annotation name is "parameters" although the field is named customActionParameters.
     */
    @aa.g_2(name = "parameters")
    private Map<String, String> customActionParameters;

    @aa.g_2(name = "imageUrl")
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
