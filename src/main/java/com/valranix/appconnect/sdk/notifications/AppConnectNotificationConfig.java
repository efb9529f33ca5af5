package com.valranix.appconnect.sdk.notifications;

/**
 * How the SDK's notifications look: their icons. The listener of custom notification actions is
 * shared by all instances.
 */
public final class AppConnectNotificationConfig {

    public static OnCustomNotificationActionListener onCustomNotificationActionListener;

    private int smallNotificationIcon;
    private int largeNotificationIcon;

    public static void setOnCustomNotificationActionListener(final OnCustomNotificationActionListener listener) {
        onCustomNotificationActionListener = listener;
    }

    public AppConnectNotificationConfig setSmallNotificationIcon(final int smallNotificationIcon) {
        this.smallNotificationIcon = smallNotificationIcon;
        return this;
    }

    public int getSmallNotificationIcon() {
        return smallNotificationIcon;
    }

    public AppConnectNotificationConfig setLargeNotificationIcon(final int largeNotificationIcon) {
        this.largeNotificationIcon = largeNotificationIcon;
        return this;
    }

    public int getLargeNotificationIcon() {
        return largeNotificationIcon;
    }
}
