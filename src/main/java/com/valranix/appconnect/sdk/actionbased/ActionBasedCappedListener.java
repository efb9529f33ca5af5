package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;

/**
 * Told when a global capping rule stops an action-based notification.
 */
public interface ActionBasedCappedListener {

    /**
     * @param notificationId the notification capped
     * @param displayCount   the displays the rule counted
     * @param rule           the rule that capped it
     */
    void onActionBasedCappingRuleFailed(String notificationId, int displayCount, GlobalCappingRules rule);
}
