package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.InAppCheckTypes;
import com.valranix.appconnect.sdk.network.models.InAppMessageSchedule;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Drops the messages whose schedule has ended. A message without an end date is kept.
 */
public final class InAppDateCheck extends InAppCheckStep {

    private final Logger logger;
    private final CurrentTimeProvider timeProvider;

    public InAppDateCheck(final Logger logger, final CurrentTimeProvider timeProvider) {
        this.logger = logger;
        this.timeProvider = timeProvider;
    }

    @Override
    public void check(final Event event, final List<InAppCheckTypes.ControllerTriggerPair> pairs) {
        final List<InAppCheckTypes.ControllerTriggerPair> current = new ArrayList<>(pairs.size());
        final long now = timeProvider.getTimeInMillis();
        for (final InAppCheckTypes.ControllerTriggerPair pair : pairs) {
            final InAppMessageSchedule schedule = pair.controller.message.getSchedule();
            final String endDate = schedule == null ? null : schedule.getEndDate();
            final Date end = TextUtils.isEmpty(endDate) ? null : DateTimeUtil.parse(endDate);
            if (end != null && end.getTime() < now) {
                logger.debug("In-app message has ended, skipped: " + pair.controller.message.getInappMessageId());
            } else {
                current.add(pair);
            }
        }
        callback.onComplete(current);
    }
}
