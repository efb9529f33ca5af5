/*
 * Adapts the shared global capping controller to in-app messages. The base class is built from the
 * capping rules and log, and every capped message reported through onMessageCapped is forwarded to
 * the listener given at construction.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;
import com.valranix.appconnect.sdk.util.GlobalCappingRuleController;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

public class InAppGlobalCappingRuleController extends GlobalCappingRuleController {

    private final InAppCappedEventListener cappedEventListener;

    /**
     * The listener takes the time before the rules, so the arguments are reordered here.
     */
    @Override
    public void onMessageCapped(String messageId, GlobalCappingRules cappingRules, int time) {
        cappedEventListener.onInAppCappingRuleFailed(messageId, time, cappingRules);
    }

    public InAppGlobalCappingRuleController(GlobalCapping cappingRules, ConnectTaggedLog log, InAppCappedEventListener cappedEventListener) {
        super(cappingRules, log);
        this.cappedEventListener = cappedEventListener;
    }
}
