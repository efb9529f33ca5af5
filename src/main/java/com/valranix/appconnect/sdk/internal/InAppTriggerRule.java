/*
 * Base of the in-app trigger rules: matches decides whether an event satisfies a trigger's event
 * name and its attribute and device-property conditions, and subclasses add display bookkeeping by
 * overriding matches and implementing resetWillDisplay and markDisplayed against the shared
 * registry. Every condition must pass, and the first failing one ends the check with false.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageRegistry;
import com.valranix.appconnect.sdk.iamessaging.conditions.EventOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.InAppCoreOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.ListOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.InAppOperatorFactory;
import com.valranix.appconnect.sdk.network.models.InAppMessageCondition;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for in-app message trigger rules.
 */
public abstract class InAppTriggerRule {

    public final InAppMessageTrigger trigger;

    public final InAppMessageRegistry registry;

    public final ConnectTaggedLog log;

    /**
     * Lets a subclass release a display reserved during matches when that display does not happen.
     */
    public abstract void resetWillDisplay(InAppMessageRef ref, String instanceId);

    /**
     * Lets a subclass record a completed display in the registry.
     */
    public abstract void markDisplayed(InAppMessageRef ref, String instanceId);

    public InAppTriggerRule(final InAppMessageTrigger trigger,
                            final InAppMessageRegistry registry,
                            final ConnectTaggedLog log) {
        this.trigger = trigger;
        this.registry = registry;
        this.log = log;
    }

    /**
     * Checks whether the given event satisfies this rule's trigger and conditions.
     *
     * @param event      the incoming event
     * @param ref        the message reference
     * @param instanceId the instance identifier
     * @return {@code true} if the event matches, {@code false} otherwise
     */
    public boolean matches(final Event event, final InAppMessageRef ref, final String instanceId) {
        // The name check runs first, so conditions are only gathered for events of the trigger's
        // type.
        if (!trigger.getEventName().equals(event.getEventName())) {
            return false;
        }

        // merge attributeConditions and deviceConditions
        final Map<InAppMessageCondition, String> conditions = new HashMap<>();

        if (trigger.getAttributeConditions() != null) {
            for (InAppMessageCondition condition : trigger.getAttributeConditions()) {
                conditions.put(condition, "attribute");
            }
        }

        if (trigger.getDeviceConditions() != null) {
            for (InAppMessageCondition condition : trigger.getDeviceConditions()) {
                conditions.put(condition, "deviceProperty");
            }
        }

        // check conditions
        if (!conditions.isEmpty()) {
            for (Map.Entry<InAppMessageCondition, String> entry : conditions.entrySet()) {
                InAppMessageCondition condition = entry.getKey();
                String conditionType = entry.getValue();
                final EventOperand operand;

                // The map only ever holds the two tags written above, so the default branch acts
                // as a guard.
                switch (conditionType) {
                    case "deviceProperty":
                        operand = new EventOperand(event.getDeviceProperty());
                        break;
                    case "attribute":
                        operand = new EventOperand(event.getAttributes());
                        break;
                    default:
                        log.debug("Unknown condition type. In-App message skipping. condtionType=" + conditionType);
                        return false;
                }

                final String key = condition.getKey();
                // Its boolean result serves as "key present" for the check below.
                boolean containsKey = operand.findOperandValueForKey(key);

                // EXIST conditions go on to the operator even when the key is absent, so that
                // operator can judge presence itself; any other operator fails at once on a
                // missing key.
                if (!"EXIST".equals(condition.getOperator()) && !containsKey) {
                    log.debug("Event has not attribute. In-App message skipping. key:" + key);
                    return false;
                }

                final ListOperand valueOperand = new ListOperand(condition.getValues());

                // An unrecognised operator name rejects the event instead of the condition being
                // ignored.
                final InAppCoreOperator operator = InAppOperatorFactory.create(condition.getOperator());
                if (operator == null) {
                    log.debug("Unknown in-app operator. skipping. operator:" + condition.getOperator());
                    return false;
                }

                if (!operator.evaluate(operand, valueOperand)) {
                    return false;
                }
            }

        } else {
            // With no conditions at all, the name match alone is enough.
            log.debug("Checking event for In-App message. 'attributeConditions' and 'deviceConditions' is empty. The event is suitable.");
        }

        return true;
    }
}
