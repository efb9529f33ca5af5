package com.valranix.appconnect.sdk.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.NotificationIntentHandler;

/**
 * Opened by a tap on a notification or button (from Android 12 a notification tap must open an
 * activity): handles the notification intent it carries and finishes at once.
 */
public final class NotificationTrampolineActivity extends Activity {

    /** Extra holding the notification intent. */
    public static final String EXTRA_NOTIFICATION_INTENT = "46bbd30f5c51326ee12e51973350948b4bba5bd0";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent notificationIntent = getIntent().getParcelableExtra(EXTRA_NOTIFICATION_INTENT);
        if (notificationIntent != null) {
            ApplicationContextProvider.init(getApplication());
            final NotificationIntentHandler handler =
                    NotificationIntentHandler.create(ApplicationContextProvider.getInstance(), notificationIntent);
            if (handler != null) {
                handler.handle();
            }
        }
        finish();
    }
}
