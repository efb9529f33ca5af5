/*
 * Adapts the shared GlobalCappingRuleController to action based pushes. When the base controller
 * reports a message as capped, this class forwards the push id, the rules that matched and the
 * group size to an ActionBasedCappedListener.
 */
package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;
import com.valranix.appconnect.sdk.util.GlobalCappingRuleController;
import com.valranix.appconnect.sdk.util.Logger;

public class ActionBasedGlobalCappingRuleController extends GlobalCappingRuleController {

    private final ActionBasedCappedListener listener;

    public ActionBasedGlobalCappingRuleController(GlobalCapping globalCapping,
                                                  Logger logger,
                                                  ActionBasedCappedListener listener) {
        super(globalCapping, logger);
        this.listener = listener;
    }

    @Override
    public void onMessageCapped(String pushId,
                                GlobalCappingRules rules,
                                int groupSize) {
        // The listener takes groupSize before rules, the reverse of this method's own parameter
        // order.
        listener.onActionBasedCappingRuleFailed(pushId, groupSize, rules);
    }
}
