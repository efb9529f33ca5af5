package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.core.customer.AppConnectCustomerManager;
import com.valranix.appconnect.sdk.internal.GlobalDisplayRule;
import com.valranix.appconnect.sdk.internal.InAppMessageRef;
import com.valranix.appconnect.sdk.internal.InAppTriggerRule;
import com.valranix.appconnect.sdk.internal.NoOpDisplayRule;
import com.valranix.appconnect.sdk.internal.SessionInAppRule;
import com.valranix.appconnect.sdk.internal.SessionProvider;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the in-app message check needs to know of one message: the message, its trigger rules,
 * who it is shown to and its capping controllers. A trigger shown once ever gets a
 * {@link GlobalDisplayRule}, once a session a {@link SessionInAppRule}, otherwise a
 * {@link NoOpDisplayRule}.
 */
public final class InAppCheckInput {

    public static final String FREQUENCY_ONCE = "ONCE";
    public static final String FREQUENCY_ONCE_PER_SESSION = "ONCE_PER_SESSION";

    /** All messages share one registry, keyed by message id. */
    private static final InAppMessageRegistry registry = new InAppMessageRegistry();

    public final InAppMessage message;
    public final ApplicationContextProvider contextProvider;
    public final SessionProvider sessionProvider;
    public final AppConnectCustomerManager customerIdProvider;
    public final AppConnectDeviceManager deviceManager;
    public final String instanceId;
    public final ConnectTaggedLog log;
    public final InAppGlobalCappingRuleController globalCappingController;
    public final FrequencyCappingRuleController frequencyCappingController;
    public final List<InAppTriggerRule> triggerRules = new ArrayList<>();
    /** true when some trigger limits how often it shows, so displays must be recorded */
    public final boolean hasPerEventTrigger;
    private final List<InAppMessageTrigger> pendingTriggers = new ArrayList<>();
    private DisplayedInAppRecordManager recordManager;

    public InAppCheckInput(final InAppMessage message, final ApplicationContextProvider contextProvider,
                           final SessionProvider sessionProvider, final AppConnectCustomerManager customerIdProvider,
                           final AppConnectDeviceManager deviceManager, final String instanceId,
                           final ConnectTaggedLog log, final InAppGlobalCappingRuleController globalCappingController,
                           final FrequencyCappingRuleController frequencyCappingController) {
        this.message = message;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.customerIdProvider = customerIdProvider;
        this.deviceManager = deviceManager;
        this.instanceId = instanceId;
        this.log = log;
        this.globalCappingController = globalCappingController;
        this.frequencyCappingController = frequencyCappingController;
        boolean limited = false;
        if (message.getTriggers() != null) {
            for (final InAppMessageTrigger trigger : message.getTriggers()) {
                if (FREQUENCY_ONCE.equals(trigger.getDisplayFrequency())) {
                    triggerRules.add(new GlobalDisplayRule(trigger, registry, log));
                    limited = true;
                } else if (FREQUENCY_ONCE_PER_SESSION.equals(trigger.getDisplayFrequency())) {
                    triggerRules.add(new SessionInAppRule(trigger, registry, sessionProvider, log));
                    limited = true;
                } else {
                    triggerRules.add(new NoOpDisplayRule(trigger, registry, log));
                }
            }
        }
        this.hasPerEventTrigger = limited;
    }

    public InAppMessageRef createRef() {
        return new InAppMessageRef(sessionProvider.getCurrentSessionId(), customerIdProvider.getCustomerId(),
                deviceManager.getDevice().getDeviceId());
    }

    /**
     * Binds the record manager the display of this message is recorded with.
     */
    public void bindRecordManager(final DisplayedInAppRecordManager recordManager) {
        this.recordManager = recordManager;
    }

    public DisplayedInAppRecordManager getRecordManager() {
        return recordManager;
    }

    /**
     * Keeps a matched trigger of a message that was not chosen this time.
     */
    public void addTrigger(final InAppMessageTrigger trigger) {
        pendingTriggers.add(trigger);
    }

    public List<InAppMessageTrigger> getPendingTriggers() {
        return pendingTriggers;
    }

    /**
     * The display did not happen: the scheduled marks of its triggers are dropped, so it can be
     * scheduled again.
     */
    public void onDisplayFailed() {
        final InAppMessageRef ref = createRef();
        for (final InAppTriggerRule rule : triggerRules) {
            rule.resetWillDisplay(ref, message.getInappMessageId());
        }
    }

    /**
     * The message is not shown this time.
     */
    public void skip() {
        onDisplayFailed();
    }
}
