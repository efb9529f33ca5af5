/*
 * Carries a displayed in-app message to subscribers: its id, trigger event name, inbox config,
 * goal payload items and its content. Each instance holds either native or custom content, chosen
 * by the constructor used, and the getter for the other kind returns null. The native activity
 * builds it with native content and the custom activity with custom content.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.goal.GoalPayloadItem;
import com.valranix.appconnect.sdk.network.models.InAppMessageContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageInboxConfig;

import java.util.List;

public class InAppMessageBroadcastModel {

    private final String messageId;
    private final String triggerEventName;
    private final InAppMessageInboxConfig inboxConfig;
    private final List<GoalPayloadItem> goalPayloadItems;

    /**
     * These two fields are the only ones left non-final, because each constructor assigns just one
     * of them and the other stays null.
     */
    private InAppMessageContent nativeContent;
    private InAppMessageCustomContent customContent;

    /**
     * Native-content constructor; customContent stays null.
     */
    public InAppMessageBroadcastModel(
            String messageId,
            InAppMessageContent nativeContent,
            String triggerEventName,
            InAppMessageInboxConfig inboxConfig,
            List<GoalPayloadItem> goalPayloadItems) {
        this.messageId = messageId;
        this.nativeContent = nativeContent;
        this.triggerEventName = triggerEventName;
        this.inboxConfig = inboxConfig;
        this.goalPayloadItems = goalPayloadItems;
    }

    /**
     * Custom-content constructor; nativeContent stays null, so getNativeContent returns null for
     * these models.
     */
    public InAppMessageBroadcastModel(String messageId,
                                      InAppMessageCustomContent customContent,
                                      String triggerEventName,
                                      InAppMessageInboxConfig inboxConfig,
                                      List<GoalPayloadItem> goalPayloadItems) {
        this.messageId = messageId;
        this.customContent = customContent;
        this.triggerEventName = triggerEventName;
        this.inboxConfig = inboxConfig;
        this.goalPayloadItems = goalPayloadItems;
    }

    public InAppMessageCustomContent getCustomContent() {
        return customContent;
    }

    /**
     * Returns the stored list reference itself. The activities pass null here when the message has
     * no conversion rules.
     */
    public List<GoalPayloadItem> getGoalPayloadItems() {
        return goalPayloadItems;
    }

    public InAppMessageInboxConfig getInboxConfig() {
        return inboxConfig;
    }

    public String getMessageId() {
        return messageId;
    }

    public InAppMessageContent getNativeContent() {
        return nativeContent;
    }

    public String getTriggerEventName() {
        return triggerEventName;
    }

}
