package com.valranix.appconnect.sdk.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.NotificationIntentHandler;

/**
 * Receives the notification intents sent as broadcasts: every tap before Android 12 and the
 * dismissal of a notification.
 */
public final class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (context.getApplicationContext() instanceof android.app.Application) {
            ApplicationContextProvider.init((android.app.Application) context.getApplicationContext());
        }
        final NotificationIntentHandler handler =
                NotificationIntentHandler.create(ApplicationContextProvider.getInstance(), intent);
        if (handler != null) {
            handler.handle();
        }
    }
}
