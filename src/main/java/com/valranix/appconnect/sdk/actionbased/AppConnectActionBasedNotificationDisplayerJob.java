/*
 * WorkManager worker that shows one scheduled action based notification. The constructor reads the
 * notification id, an optional delay window end and the SDK instance id from the input data.
 * doWork finds that instance, decodes optional global capping JSON, and skips the work if the
 * window has already ended. Otherwise it asks the instance's client to display the push, passing
 * this work's id.
 */
package com.valranix.appconnect.sdk.actionbased;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

/**
 * Displays the action based notification with the given id, unless its delay window has ended.
 */
public class AppConnectActionBasedNotificationDisplayerJob extends Worker {

    public static final int DEFAULT_FLAGS = 0;

    private final String notificationId;

    private final String instanceId;

    /**
     * Each worker gets its own system clock, which is read once in doWork.
     */
    private final CurrentTimeProvider currentTimeProvider = SystemCurrentTimeProvider.newInstance();

    private final long delayWindowEnd;

    public AppConnectActionBasedNotificationDisplayerJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        Data inputData = workerParams.getInputData();

        notificationId = inputData.getString("notificationId");
        // Long.MIN_VALUE is the default that marks "no window". doWork checks for it before
        // comparing against the clock.
        delayWindowEnd = inputData.getLong("delayWindowEnd", Long.MIN_VALUE);
        instanceId = inputData.getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");
    }

    @Override
    public ListenableWorker.Result doWork() {
        final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(instanceId);

        if (appConnect == null) {
            // Without a registered instance nothing is displayed. Success is still returned, so
            // WorkManager will not retry.
            return ListenableWorker.Result.success();
        }

        final ActionBasedNotificationClient actionBasedNotificationClient
                = appConnect.getActionBasedNotificationClient();

        // A missing or empty string yields null capping. Otherwise the JSON is parsed on each run.
        final GlobalCapping globalCapping = !TextUtils.isEmpty(getInputData().getString("globalCapping"))
                ? AppConnectJsonConverter
                .getInstance()
                .fromJson(getInputData().getString("globalCapping"), GlobalCapping.class)
                : null;

        if (delayWindowEnd != Long.MIN_VALUE) {
            // The check is strict: with an end of 12:00:00.000, a run at 12:00:00.001 is skipped,
            // while a run exactly at the end still displays.
            if (currentTimeProvider.getTimeInMillis() > delayWindowEnd) {
                return ListenableWorker.Result.success();
            }
        }

        // getId() is WorkManager's UUID for this request; its string form is passed as the job id.
        actionBasedNotificationClient.displayPushMessage(notificationId, getId().toString(), globalCapping);

        // Success is returned whatever the display call does. Its outcome is not awaited or
        // inspected here.
        return ListenableWorker.Result.success();
    }

}
