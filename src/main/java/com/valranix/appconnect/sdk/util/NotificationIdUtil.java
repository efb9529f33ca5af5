package com.valranix.appconnect.sdk.util;

import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Builds the id a notification is shown and cancelled with.
 */
public final class NotificationIdUtil {

    private NotificationIdUtil() {
    }

    /**
     * The same push and schedule ids always give the same id. Without a push id the current time
     * is used, so such notifications do not replace each other.
     */
    public static int generateNotificationId(final String pushId, final String scheduleId,
                                             final CurrentTimeProvider timeProvider) {
        if (TextUtils.isEmpty(pushId)) {
            return (int) (timeProvider.getTimeInMillis() & 0x7fffffff);
        }
        final String key = TextUtils.isEmpty(scheduleId) ? pushId : pushId + scheduleId;
        return key.hashCode() & 0x7fffffff;
    }
}
