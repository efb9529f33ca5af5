package com.valranix.appconnect.sdk.iamessaging;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Remembers, per message, which sessions, customers and devices a display is scheduled for and
 * which have seen it. A part given as null is no part of the key.
 */
public final class InAppMessageRegistry {

    private final Set<String> willDisplay = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> displayed = Collections.synchronizedSet(new HashSet<>());

    private static String key(final String sessionId, final String customerId, final String deviceId,
                              final String messageId) {
        return Objects.toString(sessionId, "") + '|' + Objects.toString(customerId, "") + '|'
                + Objects.toString(deviceId, "") + '|' + Objects.toString(messageId, "");
    }

    public boolean getWillDisplay(final String sessionId, final String customerId, final String deviceId,
                                  final String messageId) {
        return willDisplay.contains(key(sessionId, customerId, deviceId, messageId));
    }

    public void setWillDisplay(final boolean value, final String sessionId, final String customerId,
                               final String deviceId, final String messageId) {
        final String key = key(sessionId, customerId, deviceId, messageId);
        if (value) {
            willDisplay.add(key);
        } else {
            willDisplay.remove(key);
        }
    }

    public boolean getIsDisplayed(final String sessionId, final String customerId, final String deviceId,
                                  final String messageId) {
        return displayed.contains(key(sessionId, customerId, deviceId, messageId));
    }

    /**
     * Marks the key displayed; it is no longer only scheduled.
     */
    public void setDisplayed(final String sessionId, final String customerId, final String deviceId,
                             final String messageId) {
        final String key = key(sessionId, customerId, deviceId, messageId);
        willDisplay.remove(key);
        displayed.add(key);
    }
}
