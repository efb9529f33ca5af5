package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;

/**
 * Told when a global capping rule stops an in-app message.
 */
public interface InAppCappedEventListener {

    void onInAppCappingRuleFailed(String inAppMessageId, int displayCount, GlobalCappingRules rule);
}
