package com.valranix.appconnect.sdk.actionbased;

import androidx.work.Data;

import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts on an event that matched action-based messages: the scheduled displays of the messages it
 * cancels are dropped, and each message it triggers is scheduled, within the message's daily
 * interval and after its delivery delay, unless it has used up its send count or another display
 * of it lies too close.
 */
public final class TokenModifier implements Runnable {

    private final ActionBasedNotificationDisplayer displayer;
    private final List<ActionBasedMessage> pushMessages;
    private final List<ActionBasedMessage> cancellationRules;

    public TokenModifier(final ActionBasedNotificationDisplayer displayer, final List<ActionBasedMessage> pushMessages,
                         final List<ActionBasedMessage> cancellationRules) {
        this.displayer = displayer;
        this.pushMessages = pushMessages;
        this.cancellationRules = cancellationRules;
    }

    @Override
    public void run() {
        final ConnectTaggedLog log = ActionBasedNotificationDisplayer.getLog(displayer);
        final ActionBasedNotificationDBI db = ActionBasedNotificationDisplayer.getNotificationDb(displayer);
        final AppConnectJobScheduler scheduler = AppConnectJobSchedulerProvider.getJobScheduler(
                ActionBasedNotificationDisplayer.getConfig(displayer).getInstanceId());
        if (!cancellationRules.isEmpty()) {
            final List<String> cancelledIds = new ArrayList<>();
            for (final ActionBasedMessage message : cancellationRules) {
                cancelledIds.add(message.getPushId());
                scheduler.cancelByTag(ActionBasedNotificationDisplayer.getJobTag(message.getPushId()));
            }
            db.deleteJobInfoByPushMessageId(cancelledIds, deleted -> log.debug("Cancelled action based push messages " + cancelledIds));
        }
        final long now = ActionBasedNotificationDisplayer.getTimeProvider(displayer).getTimeInMillis();
        final ActionBasedTimeWindowCalculator calculator = ActionBasedNotificationDisplayer.getCappingRuleValidator(displayer);
        for (final ActionBasedMessage message : pushMessages) {
            if (!ActionBasedNotificationDisplayer.isActive(displayer, message, now)) {
                log.debug("Action based push message is not active, skipped: " + message.getPushId());
                continue;
            }
            final ActionBasedScheduleModel schedule = message.getScheduleModel();
            final long delayUntilWindow = calculator.getDelayUntilWindow(now, schedule.getDailyIntervalStart(),
                    schedule.getDailyIntervalEnd(), schedule.isDisplayAfterAvailableHours());
            if (delayUntilWindow == Long.MIN_VALUE) {
                log.debug("Action based push message is outside its daily interval, skipped: " + message.getPushId());
                continue;
            }
            final long plannedTime = now + delayUntilWindow + (schedule.isImmediateDelivery() ? 0 : schedule.getDeliveryWindow());
            db.getJobs(message.getPushId(), new ActionBasedMaxSendCountCallback(calculator, reached -> {
                if (reached) {
                    return;
                }
                db.getJobs(message.getPushId(), new ActionBasedClashCheckCallback(calculator, clash -> {
                    if (!clash) {
                        schedule(scheduler, db, message, plannedTime, now, log);
                    }
                }, message, plannedTime));
            }, message));
        }
    }

    private void schedule(final AppConnectJobScheduler scheduler, final ActionBasedNotificationDBI db,
                          final ActionBasedMessage message, final long plannedTime, final long now,
                          final ConnectTaggedLog log) {
        final Long windowEnd = message.getScheduleModel().getDeliveryWindowEnd();
        final Data.Builder data = new Data.Builder()
                .putString("notificationId", message.getPushId())
                .putLong("delayWindowEnd", windowEnd == null ? Long.MIN_VALUE : plannedTime + windowEnd);
        if (ActionBasedNotificationDisplayer.getGlobalCapping(displayer) != null) {
            data.putString("globalCapping", AppConnectJsonConverter.getInstance()
                    .toJson(ActionBasedNotificationDisplayer.getGlobalCapping(displayer)));
        }
        final Job job = new Job.Builder()
                .setService(AppConnectActionBasedNotificationDisplayerJob.class)
                .setExtras(data.build())
                .setInitialDelay(TimeUnit.MILLISECONDS.toSeconds(Math.max(0, plannedTime - now)))
                .setTags(Collections.singletonList(ActionBasedNotificationDisplayer.getJobTag(message.getPushId())))
                .build();
        scheduler.schedule(job, id -> db.insertJob(new ActionBasedJobInfo(message.getPushId(), id.toString(), plannedTime),
                saved -> log.debug("Action based push message scheduled: " + message.getPushId())));
    }
}
