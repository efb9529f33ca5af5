/*
 * Adds a display gate on top of the inherited trigger match: a message may show only if no pending
 * or completed display is recorded under either of two registry keys, one built from the app name
 * and one from the session, both with the message id. A match reserves both keys as will-display
 * until resetWillDisplay clears them, and markDisplayed sets the displayed flag under the same
 * keys, which the check then also rejects.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageRegistry;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

/**
 * {@link InAppTriggerRule} that tracks the display state of the in-app message both for
 * the app name and for the session of the message reference.
 */
public final class GlobalDisplayRule extends InAppTriggerRule {

    public GlobalDisplayRule(final InAppMessageTrigger trigger,
                             final InAppMessageRegistry registry,
                             final ConnectTaggedLog log) {
        super(trigger, registry, log);
    }

    @Override
    public boolean matches(final Event event, final InAppMessageRef ref, final String instanceId) {
        // trigger + conditions are checked by parent class/implementation
        final boolean baseMatch = super.matches(event, ref, instanceId);
        if (!baseMatch) return false;

        // The message id is read from ref.customerId and the app name from ref.deviceId; the other
        // two methods use the same mapping, so all three address the same keys.
        final String sessionId = ref.sessionId;
        final String messageId = ref.customerId;
        final String appName   = ref.deviceId;

        // The app-name key passes a null session and the session key a null app name; all four
        // flags must be unset, so a flag under the app-name key blocks the message whatever the
        // current session is.
        final boolean canDisplay =
                !registry.getWillDisplay(null, messageId, appName, instanceId) &&
                        !registry.getWillDisplay(sessionId, messageId, null, instanceId) &&
                        !registry.getIsDisplayed(null, messageId, appName, instanceId) &&
                        !registry.getIsDisplayed(sessionId, messageId, null, instanceId);

        // mark as will display
        if (canDisplay) {
            // Reserving here makes a second matching event that arrives before display fail the
            // check above.
            registry.setWillDisplay(true, null, messageId, appName, instanceId);
            registry.setWillDisplay(true, sessionId, messageId, null, instanceId);
        }

        return canDisplay;
    }

    @Override
    public void resetWillDisplay(InAppMessageRef ref, String instanceId) {
        final String sessionId = ref.sessionId;
        final String messageId = ref.customerId;
        final String appName   = ref.deviceId;
        registry.setWillDisplay(false, null, messageId, appName, instanceId);
        registry.setWillDisplay(false, sessionId, messageId, null, instanceId);
    }

    @Override
    public void markDisplayed(InAppMessageRef ref, String instanceId) {
        final String sessionId = ref.sessionId;
        final String messageId = ref.customerId;
        final String appName   = ref.deviceId;

        registry.setDisplayed(null, messageId, appName, instanceId);
        registry.setDisplayed(sessionId, messageId, null, instanceId);
    }

}
