/*
 * On each refresh event, republishes the messages of all current check inputs through the manager
 * with false as the final publishMessages argument; the event payload is ignored.
 */
package com.valranix.appconnect.sdk.iamessaging;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.ArrayList;
import java.util.List;

public final class InAppMessageRefreshSubscriber implements Subscriber {

    @NonNull
    public final InAppMessagingManager messaging;

    public InAppMessageRefreshSubscriber(@NonNull final InAppMessagingManager messaging) {
        this.messaging = messaging;
    }

    @Override
    public void onNext(final Object event) {
        // Presized to the controller count; list order follows the values() iteration of the
        // stored map.
        final List<InAppMessage> inAppMessages = new ArrayList<>(
                InAppMessagingManager.getMessageControllers(messaging).size()
        );

        for (final InAppCheckInput checkInput : InAppMessagingManager.getMessageControllers(messaging).values()) {
            inAppMessages.add(checkInput.message);
        }

        InAppMessagingManager.publishMessages(messaging, inAppMessages, false);
    }
}
