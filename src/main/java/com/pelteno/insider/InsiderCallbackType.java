package com.pelteno.insider;

/**
 * What the SDK reports to the registered callback: a push opened, an in-app or push button's
 * custom action (kept until the app reads it), or a session start.
 */
public enum InsiderCallbackType {
    NOTIFICATION_OPEN,
    INAPP_BUTTON_CLICK,
    TEMP_STORE_CUSTOM_ACTION,
    SESSION_STARTED
}
