package com.valranix.appconnect.sdk.notifications;

/**
 * Told when the user taps a notification or button whose action the app handles itself.
 */
public interface OnCustomNotificationActionListener {

    void onCustomNotificationReceived(NotificationCallbackResult result);
}
