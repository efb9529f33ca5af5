/*
 * Receives Firebase Cloud Messaging callbacks: message data goes to AppConnectFCMReceiverHelper,
 * and each new token is handed to every instance the registry holds.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Reads the notification content from {@link RemoteMessage#getData()} and forwards new push
 * tokens to every registered AppConnect instance.
 */
public final class AppConnectFCMListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only the data map is passed on, and the helper's boolean result is discarded.
        AppConnectFCMReceiverHelper.onMessageReceived(this, remoteMessage.getData());
    }

    @Override
    public void onNewToken(final String s) {
        super.onNewToken(s);
        // Instances registered later do not receive this token from here; an empty registry means
        // it is not stored.
        for (final AppConnect appConnect : AppConnectInstanceRegistry.getRegistry().getAll()) {
            appConnect.setPushToken(s);
        }
    }
}
