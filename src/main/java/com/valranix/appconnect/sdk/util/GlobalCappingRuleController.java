package com.valranix.appconnect.sdk.util;

import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;

import java.util.List;

/**
 * The global capping of the messages of a kind: each rule allows at most so many displays within
 * its time period. A message a rule caps is reported through {@link #onMessageCapped}.
 */
public abstract class GlobalCappingRuleController {

    protected final GlobalCapping globalCapping;
    protected final Logger log;

    public GlobalCappingRuleController(final GlobalCapping globalCapping, final Logger log) {
        this.globalCapping = globalCapping;
        this.log = log;
    }

    public abstract void onMessageCapped(String messageId, GlobalCappingRules rules, int displayCount);

    /**
     * Whether the message may be shown, given the displays counted for each rule, in the order of
     * the rules. Disabled or missing capping allows it.
     */
    public boolean canDisplay(final String messageId, final List<Integer> displayCounts) {
        if (globalCapping == null || !globalCapping.isEnabled() || globalCapping.getGlobalCappingRules() == null) {
            return true;
        }
        final GlobalCappingRules[] rules = globalCapping.getGlobalCappingRules();
        for (int i = 0; i < rules.length && i < displayCounts.size(); i++) {
            final Integer count = displayCounts.get(i);
            if (rules[i] != null && count != null && count >= rules[i].getMaxSendCount()) {
                log.debug("Message " + messageId + " is capped by the global capping rule of "
                        + rules[i].getTimePeriod() + " " + rules[i].getTimeUnit());
                onMessageCapped(messageId, rules[i], count);
                return false;
            }
        }
        return true;
    }
}
