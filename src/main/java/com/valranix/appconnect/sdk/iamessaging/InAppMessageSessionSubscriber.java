/*
 * Reacts to the SDK active flag. When active, it subscribes the messaging manager to session state
 * changes, and if a client session has already started, it requests in-app messages for this
 * device with platform MOBILE and hands the reply to InAppMessagesFetchCallback. When inactive, it
 * clears controllers and pending displays, drops the core event subscription and unsubscribes the
 * manager from session state and history changes.
 */
package com.valranix.appconnect.sdk.iamessaging;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateControllerProvider;
import com.valranix.appconnect.sdk.internal.InAppMessageDependencies;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.Collections;

public final class InAppMessageSessionSubscriber implements Subscriber {

    @NonNull
    public final InAppMessagingManager messaging;
    /**
     * Used only to obtain the session controller; the fetch path reads the manager's own
     * dependencies instead.
     */
    public final InAppMessageDependencies dependencies;

    public InAppMessageSessionSubscriber(@NonNull final InAppMessagingManager messaging,
                                         @NonNull final InAppMessageDependencies dependencies) {
        this.messaging = messaging;
        this.dependencies = dependencies;
    }

    @Override
    public void onNext(final Object event) {
        // The event must be a Boolean; a null payload throws when it is unboxed at the if.
        final Boolean active = (Boolean) event;
        final AppConnectSessionStateController sessionStateController =
                AppConnectSessionStateControllerProvider.getSessionController(
                        dependencies.config,
                        dependencies.core.getDelayedTaskExecutor(),
                        dependencies.timeProvider,
                        dependencies.log
                );
        if (active) {
            sessionStateController.subscribeSessionStateChanges(messaging);
            // Without a started session nothing is fetched now; only the session state
            // subscription is set up.
            if (sessionStateController.getStartedClientSession() != null) {
                final InAppMessageDependencies messagingDependencies = InAppMessagingManager.getDependencies(messaging);
                AppConnectSessionStateControllerProvider.getSessionController(
                        messagingDependencies.config,
                        messagingDependencies.core.getDelayedTaskExecutor(),
                        messagingDependencies.timeProvider,
                        messagingDependencies.log
                ).getStartedClientSession();
                final InAppMessageDependencies serviceDependencies = InAppMessagingManager.getDependencies(messaging);
                AppConnectServiceProvider.getInstance(serviceDependencies.config, serviceDependencies.log)
                        .getInAppMessagingService()
                        .getInAppMessages(InAppMessagingManager.getDeviceManager(messaging).getDevice().getDeviceId(), "MOBILE")
                        .enqueue(new InAppMessagesFetchCallback(messaging, InAppMessagingManager.getDependencies(messaging).log));
            }
        } else {
            // The inactive state discards the controllers and queued displays and stops core event
            // delivery to the manager's event subscriber.
            InAppMessagingManager.setMessageControllers(messaging, Collections.emptyMap());
            InAppMessagingManager.getPendingDisplays(messaging).clear();
            InAppMessagingManager.getDependencies(messaging).core
                    .unsubscribeFromEvents(InAppMessagingManager.getEventSubscriber(messaging));
            sessionStateController.unsubscribeSessionStateChanges(messaging);
            sessionStateController.unsubscribeSessionHistoryChanges(messaging);
        }
    }
}
