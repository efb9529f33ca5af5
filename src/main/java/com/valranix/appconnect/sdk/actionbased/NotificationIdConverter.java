/*
 * Casts its input to ActionBasedJobInfo and returns that job's notification id.
 */
package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.util.Converter;

public final class NotificationIdConverter implements Converter {
    @Override
    public final Object convert(Object jobInfo) {
        return ((ActionBasedJobInfo) jobInfo).getNotificationId();
    }
}
