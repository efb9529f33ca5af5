package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.AttributeBuilder;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageBroadcastModel;
import com.valranix.appconnect.sdk.network.models.DynamicAttributes;
import com.valranix.appconnect.sdk.util.subscription.KeyedSubscriptionManager;

import java.util.Map;

/**
 * Collects the in-app message events of one SDK instance and tells the app of each message shown.
 * The subscribers of all instances share one manager, keyed by the instance id.
 */
public final class InAppEventTracker {

    public static final KeyedSubscriptionManager<InAppMessageBroadcastModel> subscriptionManager =
            new KeyedSubscriptionManager<>();

    public final AppConnectCore core;

    /**
     * The key under which this instance's displays are published.
     */
    public final String instanceId;

    public InAppEventTracker(final AppConnectCore core) {
        this.core = core;
        this.instanceId = core.getAppConnectConfig().getInstanceId();
    }

    /**
     * Adds the message's dynamic string, integer and boolean attributes to the event attributes.
     * A null set adds nothing.
     */
    public static void addDynamicAttributes(final AttributeBuilder<?> attributes,
                                            final DynamicAttributes dynamicAttributes) {
        if (dynamicAttributes == null) {
            return;
        }
        if (dynamicAttributes.getDynamicStringAttributes() != null) {
            for (final Map.Entry<String, String> entry : dynamicAttributes.getDynamicStringAttributes().entrySet()) {
                attributes.put(entry.getKey(), entry.getValue());
            }
        }
        if (dynamicAttributes.getDynamicIntegerAttributes() != null) {
            for (final Map.Entry<String, Integer> entry : dynamicAttributes.getDynamicIntegerAttributes().entrySet()) {
                attributes.put(entry.getKey(), entry.getValue());
            }
        }
        if (dynamicAttributes.getDynamicBooleanAttributes() != null) {
            for (final Map.Entry<String, Boolean> entry : dynamicAttributes.getDynamicBooleanAttributes().entrySet()) {
                attributes.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
