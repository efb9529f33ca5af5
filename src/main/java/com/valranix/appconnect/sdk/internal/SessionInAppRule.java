/*
 * Gates matching on the current session: after the inherited trigger check, a message passes only
 * when a session id exists and the registry has neither a pending nor a completed display under
 * that session, and a pass reserves the session as will-display. resetWillDisplay and
 * markDisplayed key the registry by the session id held in the message reference.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageRegistry;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

/**
 * {@link InAppTriggerRule} that displays the in-app message at most once per session.
 */
public final class SessionInAppRule extends InAppTriggerRule {

    public final SessionProvider sessionProvider;

    public SessionInAppRule(final InAppMessageTrigger trigger,
                            final InAppMessageRegistry registry,
                            final SessionProvider sessionProvider,
                            final ConnectTaggedLog log) {
        super(trigger, registry, log);
        this.sessionProvider = sessionProvider;
    }

    @Override
    public boolean matches(final Event event, final InAppMessageRef ref, final String instanceId) {
        // Trigger + conditions are checked by the parent class implementation
        final boolean baseMatch = super.matches(event, ref, instanceId);

        if (!baseMatch) {
            return false;
        }

        // The session comes from the provider and not from ref, so matching uses whatever session
        // is current when the event arrives.
        final String sessionId = sessionProvider.getCurrentSessionId();

        // Without a current session the message never matches.
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }

        // The message id and app name are passed as null, so the lookup uses only the session.
        final boolean canDisplay =
                !registry.getWillDisplay(sessionId, null, null, instanceId)
                        && !registry.getIsDisplayed(sessionId, null, null, instanceId);

        if (canDisplay) {
            registry.setWillDisplay(true, sessionId, null, null, instanceId);
        }

        return canDisplay;
    }

    @Override
    public void resetWillDisplay(InAppMessageRef ref, String instanceId) {
        final String sessionId = ref.sessionId;
        registry.setWillDisplay(false, sessionId, null, null, instanceId);
    }

    @Override
    public void markDisplayed(InAppMessageRef ref, String instanceId) {
        final String sessionId = ref.sessionId;
        final String messageId = ref.customerId;
        final String appName   = ref.deviceId;

        // Marks the session key as displayed, so later matches in that session fail the check in
        // matches.
        registry.setDisplayed(sessionId, null, null, instanceId);
    }

}
