package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.InAppCheckInput;
import com.valranix.appconnect.sdk.iamessaging.InAppCheckTypes;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the messages with a trigger rule the event matches, each with its matching triggers.
 */
public final class InAppPreCheck extends InAppCheckStep {

    @Override
    public void check(final Event event, final List<InAppCheckTypes.ControllerTriggerPair> pairs) {
        final List<InAppCheckTypes.ControllerTriggerPair> matched = new ArrayList<>();
        for (final InAppCheckTypes.ControllerTriggerPair pair : pairs) {
            final InAppCheckInput controller = pair.controller;
            final InAppMessageRef ref = controller.createRef();
            final List<InAppMessageTrigger> triggers = new ArrayList<>();
            for (final InAppTriggerRule rule : controller.triggerRules) {
                if (rule.matches(event, ref, controller.message.getInappMessageId())) {
                    triggers.add(rule.trigger);
                }
            }
            if (!triggers.isEmpty()) {
                matched.add(InAppCheckTypes.ControllerTriggerPair.of(controller, triggers));
            }
        }
        callback.onComplete(matched);
    }
}
