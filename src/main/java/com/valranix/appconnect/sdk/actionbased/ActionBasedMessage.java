/*
 * Moshi-mapped model of one action based push as it arrives in the server response. It holds the
 * push's trigger and cancellation events, its schedule, its content per key in contentMap, and its
 * sound, attribute, rule, capping and inbox options. Fields are private with getters only, so
 * instances are filled by deserialization and then read.
 */
package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.goal.GoalPayloadItem;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.network.models.DynamicAttributes;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;

import java.util.List;
import java.util.Map;

@NullSafe
public class ActionBasedMessage {

    @com.squareup.moshi.Json(name = "pushId")
    @RequiredField
    private String pushId;

    /**
     * A list, so a push can declare several trigger events.
     */
    @com.squareup.moshi.Json(name = "triggerEvent")
    @RequiredField
    private List<InAppMessageTrigger> triggerEvent;

    @com.squareup.moshi.Json(name = "cancellationEvents")
    private List<InAppMessageTrigger> cancellationEvents;

    @com.squareup.moshi.Json(name = "schedule")
    @RequiredField
    private ActionBasedScheduleModel scheduleModel;

    @com.squareup.moshi.Json(name = "defaultLanguage")
    @RequiredField
    private String defaultLanguage;

    @com.squareup.moshi.Json(name = "sound")
    private String sound;

    /**
     * The JSON key uses a hyphen, "event-attr", unlike the other keys.
     */
    @com.squareup.moshi.Json(name = "event-attr")
    private DynamicAttributes dynamicAttributes;

    @com.squareup.moshi.Json(name = "cnrules")
    private List<GoalPayloadItem> cnrules;

    /**
     * A primitive, so a missing key leaves it false and isGlobalCappingExcluded then returns
     * false.
     */
    @com.squareup.moshi.Json(name = "gcExcluded")
    private boolean globalCappingExcluded;

    @com.squareup.moshi.Json(name = "inboxConf")
    private ActionBasedMessageInboxConfig inboxConfig;

    /**
     * Content is looked up by string key. Each value carries its own title, text, action and
     * buttons.
     */
    @com.squareup.moshi.Json(name = "contentMap")
    @RequiredField
    private Map<String, ActionBasedNotificationContent> contentMap;

    public List<InAppMessageTrigger> getCancellationEvents() {
        return cancellationEvents;
    }

    public List<GoalPayloadItem> getCnrules() {
        return cnrules;
    }

    public Map<String, ActionBasedNotificationContent> getContentMap() {
        return contentMap;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public DynamicAttributes getDynamicAttributes() {
        return dynamicAttributes;
    }

    public ActionBasedMessageInboxConfig getInboxConfig() {
        return inboxConfig;
    }

    public String getPushId() {
        return pushId;
    }

    public ActionBasedScheduleModel getScheduleModel() {
        return scheduleModel;
    }

    public String getSound() {
        return sound;
    }

    public List<InAppMessageTrigger> getTriggerEvent() {
        return triggerEvent;
    }

    public boolean isGlobalCappingExcluded() {
        return globalCappingExcluded;
    }
}
