/*
 * Receives close, button-click and custom-event calls from in-app message JavaScript and forwards
 * them to an InAppActionHandler. JSON arguments are parsed with the converter; input that is
 * empty, fails to parse, parses to null or, for buttons, fails the required-field check is logged
 * and dropped without reaching the controller. Collected events are given the message id and its
 * dynamic attributes before being sent as internal events through the controller's event reporter.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.core.event.InternalAttributes;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.converter.NullSafetyChecker;
import com.valranix.appconnect.sdk.network.models.AppConnectButton;
import com.valranix.appconnect.sdk.network.models.DynamicAttributes;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.Map;

/**
 * Javascript bridge interface to execute/perform the in-app extension actions.
 */
public final class InAppActionHandlerImpl implements CustomInappJsBridge {

    /**
     * The tag is the bridge interface's name rather than this class's, so log lines read as coming
     * from the bridge.
     */
    public static final String TAG = CustomInappJsBridge.class.getSimpleName();

    /**
     * Using this to handle implementation related functions.
     */
    public final InAppActionHandler controller;

    /**
     * Using this to cast json strings to json objects and json objects to json strings.
     */
    public final AppConnectJsonConverter jsonConverter;

    /**
     * Using this checking objects' fields requirements for appconnet-sdk.
     */
    public final NullSafetyChecker safetyChecker;

    /**
     * Using this to log the events.
     */
    public final ConnectTaggedLog log;

    public InAppActionHandlerImpl(final InAppActionHandler controller,
                                  final AppConnectJsonConverter converter,
                                  final NullSafetyChecker checker,
                                  final ConnectTaggedLog logger) {
        this.controller = controller;
        this.jsonConverter = converter;
        this.safetyChecker = checker;
        // The given logger is wrapped with TAG instead of being used directly.
        this.log = new ConnectTaggedLog(logger, TAG);
    }

    @Override
    public void close() {
        log.verbose("Received close action.");

        // No checks come before this call, so every close received is forwarded.
        controller.closeHandler.finish();
    }

    @Override
    public void buttonClick(String jsonString) {
        log.verbose("Received button click action. jsonString = " + jsonString);

        final AppConnectButton button;

        if (TextUtils.isEmpty(jsonString)) {
            log.error("Null or empty json string received, ignoring action.");
            button = null;
        } else {
            AppConnectButton tempButton = null;
            try {
                // Parse errors of any kind are caught here, and the method returns at once,
                // skipping the shared null check below.
                tempButton = jsonConverter.fromJson(jsonString, AppConnectButton.class);
            } catch (Exception ex) {
                log.error("Json conversion failed, ignoring action.");
                log.error(ex.toString());
                return;
            }

            if(tempButton == null){
                log.error("Json conversion failed, ignoring action.");
                button = null;
            }
            else if(safetyChecker.checkObjectFieldRequirements(tempButton).isValid()){
                button = tempButton;
            } else {
                log.error("Json string missing required fields, ignoring action. Button click requires 'buttonId' and 'action', and custom event requires an 'eventName'.");
                button = null;
            }
        }

        if (button == null) {
            return;
        }

        controller.onButtonClick(button);
    }

    @Override
    public void collectEvent(String jsonString) {
        log.verbose("Received collect event action. jsonString = " + jsonString);

        final Event event;

        if (TextUtils.isEmpty(jsonString)) {
            log.error("Null or empty json string received, ignoring action.");
            event = null;
        } else {
            Event tempEvent = null;
            try {
                // Unlike buttonClick, a caught exception does not return; event stays null and is
                // rejected by the check after the branch.
                tempEvent = jsonConverter.fromJson(jsonString, Event.class);
                if (tempEvent == null) {
                    log.error("Json conversion failed, ignoring action.");
                }
            } catch (Exception ex) {
                log.error("Json conversion failed, ignoring action.");
                log.error(ex.toString());
            }
            event = tempEvent;
        }

        // Events without a name are dropped too, because the name is what gets collected; a null
        // parse result also logs the failure message a second time here.
        if (event == null || event.getEventName() == null) {
            log.error("Json conversion failed, ignoring action.");
            return;
        }

        final String eventName = event.getEventName();
        final Map<String, Object> eventAttributes = event.getAttributes();
        final InAppEventTracker eventReporter = controller.eventReporter;
        final String inappMessageId = controller.inAppMessage.getInappMessageId();
        final DynamicAttributes dynamicAttributes = controller.inAppMessage.getDynamicAttributes();

        // The message id is put first and the event's own attributes after it, in the map's
        // iteration order; a null attribute map adds nothing.
        final InternalAttributes internalAttributes = new InternalAttributes().put("inappMessageId", inappMessageId);
        if (eventAttributes != null) {
            for (Map.Entry<String, Object> entry : eventAttributes.entrySet()) {
                internalAttributes.put(entry.getKey(), entry.getValue());
            }
        }
        // Dynamic attributes from the message are added last, just before the event is handed to
        // the core through the reporter.
        InAppEventTracker.addDynamicAttributes(internalAttributes, dynamicAttributes);
        eventReporter.core.collectInternalEvent(eventName, internalAttributes);
    }
}
