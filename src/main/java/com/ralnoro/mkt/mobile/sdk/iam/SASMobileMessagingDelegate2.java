package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Intent;

/**
 * The app's part in mobile messaging: it opens the links of push notifications and in-app
 * messages, and may give the intent a notification opens.
 */
public interface SASMobileMessagingDelegate2 {

    enum SASMobileMessageType {
        PUSH_NOTIFICATION,
        IN_APP_MESSAGE
    }

    /** An in-app message was closed without its action. */
    void dismissed();

    /** The intent a push notification with this link opens; null lets the SDK handle the open. */
    Intent getNotificationIntent(String link);

    /** The user chose the message's action, which has this link. */
    void action(String link, SASMobileMessageType type);
}
