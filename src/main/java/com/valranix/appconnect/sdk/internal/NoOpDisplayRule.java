/*
 * Trigger rule that keeps only the inherited name and condition matching: resetWillDisplay and
 * markDisplayed record nothing, so this rule never uses the registry to limit how often matching
 * events pass.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.InAppMessageRegistry;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

public final class NoOpDisplayRule extends InAppTriggerRule {

    public NoOpDisplayRule(final InAppMessageTrigger trigger,
                           final InAppMessageRegistry registry,
                           final ConnectTaggedLog log) {
        super(trigger, registry, log);
    }

    @Override
    public void resetWillDisplay(InAppMessageRef ref, String instanceId) {
        // no-op
    }

    @Override
    public void markDisplayed(InAppMessageRef ref, String instanceId) {
        // no-op
    }

}
