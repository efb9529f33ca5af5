/*
 * Handles the reply to the in-app message fetch. On success it logs the count. For an empty list
 * it clears controllers and pending displays and unsubscribes from core events; otherwise it
 * stores the global capping, builds one InAppCheckInput per message keyed by message id, installs
 * them and subscribes the event subscriber to every trigger event name. Both cases end by
 * publishing the received list. Network and API errors are only logged, leaving existing
 * controllers untouched.
 */
package com.valranix.appconnect.sdk.iamessaging;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.customer.AppConnectCustomerManager;
import com.valranix.appconnect.sdk.internal.InAppMessageDependencies;
import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.callbacks.AppConnectCallBack;
import com.valranix.appconnect.sdk.network.error.AppConnectNetworkConnectionError;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.network.iamessaging.InAppMessagingResponseModel;
import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InAppMessagesFetchCallback extends AppConnectCallBack {

    @NonNull
    public final InAppMessagingManager messaging;

    /**
     * Both error overloads only log; controllers, pending displays and subscriptions from earlier
     * fetches stay as they were.
     */
    @Override
    public void onErrorResponse(@NonNull final AppConnectNetworkConnectionError error) {
        InAppMessagingManager.getDependencies(messaging).log.error("Failed to fetch in-app messages", error);
    }

    @Override
    public void onErrorResponse(@NonNull final AppConnectError error) {
        InAppMessagingManager.getDependencies(messaging).log.error("Failed to fetch in-app messages", error);
    }

    public InAppMessagesFetchCallback(@NonNull final InAppMessagingManager messaging,
                                      @NonNull final ConnectTaggedLog log) {
        // The logger goes to the base callback; the error and response handlers log through the
        // manager's dependencies instead.
        super(log);
        this.messaging = messaging;
    }

    @Override
    public void onResponse(final BaseResponseModel response) {
        // The cast requires the response to be an InAppMessagingResponseModel; any other type
        // throws ClassCastException.
        final InAppMessagingResponseModel responseModel = (InAppMessagingResponseModel) response;

        final List<InAppMessage> messages = responseModel.getMessages();
        // The count is used only for the log: a null list logs 0 fetched messages.
        final int count = messages == null ? 0 : messages.size();
        InAppMessagingManager.getDependencies(messaging).log.debug(
                "Fetched "
                        + count
                        + " in-app message(s)"
        );

        final List<InAppMessage> fetchedMessages = responseModel.getMessages();
        final GlobalCapping globalCapping = responseModel.getGlobalCapping();
        // Null or empty lists clear state; the stored global capping is left as it was in this
        // case.
        if (CollectionUtil.isEmpty(fetchedMessages)) {
            InAppMessagingManager.setMessageControllers(messaging, Collections.emptyMap());
            InAppMessagingManager.getPendingDisplays(messaging).clear();
            InAppMessagingManager.getDependencies(messaging).core
                    .unsubscribeFromEvents(InAppMessagingManager.getEventSubscriber(messaging));
        } else {
            // One capping controller is shared by every check input built in this fetch, while
            // each message gets its own FrequencyCappingRuleController from its schedule.
            final InAppGlobalCappingRuleController globalCappingController = new InAppGlobalCappingRuleController(
                    globalCapping, InAppMessagingManager.getDependencies(messaging).log, messaging);
            InAppMessagingManager.setGlobalCapping(messaging, globalCapping);
            // Pending displays queued for the previous message set are cleared before the new
            // controllers are installed.
            InAppMessagingManager.getPendingDisplays(messaging).clear();
            final ApplicationContextProvider contextProvider = ApplicationContextProvider.getInstance();
            final AppConnectCustomerManager customerManager = InAppMessagingManager.getDependencies(messaging).core.getCustomerManager();
            final AppConnectDeviceManager deviceManager = InAppMessagingManager.getDeviceManager(messaging);
            final String instanceId = InAppMessagingManager.getDependencies(messaging).config.getInstanceId();
            final InAppMessageDependencies dependencies = InAppMessagingManager.getDependencies(messaging);
            final ConnectTaggedLog log = dependencies.log;
            final CurrentTimeProvider timeProvider = dependencies.timeProvider;
            final Map<String, InAppCheckInput> messageControllers;
            if (CollectionUtil.isEmpty(fetchedMessages)) {
                log.debug("No in-app message to create controller");
                messageControllers = Collections.emptyMap();
            } else {
                log.debug("Creating in-app message controllers for " + fetchedMessages.size() + " in-app messages");
                // The LinkedHashMap keeps server order; a repeated message id replaces the earlier
                // value but keeps the first position, so ids A, B, A give order A, B with A
                // holding the third message's check input.
                final Map<String, InAppCheckInput> controllers = new LinkedHashMap<>(fetchedMessages.size());
                for (final InAppMessage message : fetchedMessages) {
                    final String inappMessageId = message.getInappMessageId();
                    final InAppCheckInput checkInput = new InAppCheckInput(message, contextProvider, messaging,
                            customerManager, deviceManager, instanceId, log, globalCappingController,
                            new FrequencyCappingRuleController(message.getSchedule(), log, timeProvider));
                    controllers.put(inappMessageId, checkInput);
                }
                messageControllers = controllers;
            }
            // A freshly built map is passed in; no check inputs from the previous fetch are reused
            // here.
            InAppMessagingManager.setMessageControllers(messaging, messageControllers);
            final AppConnectCore core = InAppMessagingManager.getDependencies(messaging).core;
            final InAppEventSubscriber eventSubscriber = InAppMessagingManager.getEventSubscriber(messaging);
            // Event names are collected per trigger across all messages, so duplicates occur when
            // several messages share a trigger event; the list is passed as is to
            // subscribeToEvents.
            final ArrayList<String> eventNames = new ArrayList<>(fetchedMessages.size());
            for (final InAppMessage message : fetchedMessages) {
                final InAppMessageTrigger[] triggers = message.getTriggers();
                for (final InAppMessageTrigger trigger : triggers) {
                    eventNames.add(trigger.getEventName());
                }
            }
            core.subscribeToEvents(eventSubscriber, eventNames);
        }

        // Publishing happens on both branches; the flag is true only when the fetched list is
        // non-empty.
        InAppMessagingManager.publishMessages(
                messaging, messages, !CollectionUtil.isEmpty(messages)
        );
    }
}
