/*
 * Turns a Job into a WorkManager request, enqueues it as unique work, blocks until WorkManager
 * reports the result, and passes the work id to the callback, or null if the enqueue fails.
 * Periodic jobs become a PeriodicWorkRequest. One-time jobs become a OneTimeWorkRequest with an
 * initial delay and tags. Both kinds carry the job's constraints and input data plus the instance
 * id. If the job has a backoff start time, the work id is recorded in the scheduler's map and a
 * BackoffWorkObserveTask is posted to the main thread to clear it later.
 */
package com.valranix.appconnect.sdk.scheduler;

import android.os.Handler;
import android.os.Looper;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Builds the work request of a {@link Job} and enqueues it as unique work.
 */
public final class JobEnqueueTask implements Runnable {

    public final WorkManagerJobScheduler scheduler;

    public final Job job;

    public final Callback callback;

    public JobEnqueueTask(final WorkManagerJobScheduler scheduler, final Job job, final Callback callback) {
        this.scheduler = scheduler;
        this.job = job;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final WorkManagerJobScheduler enqueueScheduler = this.scheduler;
        // The unique work name is the job's name with the instance id appended, so the same job in
        // two instances gets separate unique work. For example, name "sync" and id "a1" give
        // "synca1".
        final String workName = this.job.getUniqueWorkName() + WorkManagerJobScheduler.getInstanceId(enqueueScheduler);
        WorkRequest workRequest;
        Operation enqueueFuture;
        if(this.job.isPeriodic()) {
            final String instanceId = WorkManagerJobScheduler.getInstanceId(enqueueScheduler);
            final BuildInfoProvider buildInfoProvider = WorkManagerJobScheduler.getBuildInfoProvider(enqueueScheduler);
            final Constraints.Builder builder = new Constraints.Builder();
            final int[] constraints = this.job.getConstraints();
            // Null constraints leave the builder empty, so the work has no constraints. Each value
            // sets one constraint: 1 requires an unmetered network, 2 any connected network, 4
            // charging, and 8 device idle. Other values are skipped. Both network values set the
            // same field, so the later one in the array wins.
            if (constraints != null) {
                for (final int constraint : constraints) {
                    if (constraint == 1) {
                        builder.setRequiredNetworkType(NetworkType.UNMETERED);
                    } else if (constraint == 2) {
                        builder.setRequiredNetworkType(NetworkType.CONNECTED);
                    } else if (constraint == 4) {
                        builder.setRequiresCharging(true);
                    } else if (constraint == 8) {
                        // The device-idle requirement is only set from API 23 on; on older
                        // devices, value 8 has no effect.
                        if(buildInfoProvider.isAtLeastApi23()) {
                            builder.setRequiresDeviceIdle(true);
                        }
                    }
                }
            }
            // The job's input data is copied first and the instance id is written after it under
            // the same key as KEY_INSTANCE_ID, so it overrides any value the job's extras hold
            // under that key. Periodic requests get no initial delay and no tags.
            workRequest = new PeriodicWorkRequest.Builder(this.job.getService(), this.job.getPeriodicJobInterval(), this.job.getPeriodicJobIntervalTimeUnit()).setConstraints(builder.build()).setInputData(new Data.Builder().putAll(this.job.getInputData()).putString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID", instanceId).build()).build();
            // Only KEEP is carried over. Every other policy, including the builder's default
            // APPEND, becomes REPLACE for periodic work.
            enqueueFuture = WorkManagerJobScheduler.getWorkManager(enqueueScheduler).enqueueUniquePeriodicWork(workName, this.job.getExistingWorkPolicy() == ExistingWorkPolicy.KEEP ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE, (PeriodicWorkRequest) workRequest);
        } else {
            final String instanceId = WorkManagerJobScheduler.getInstanceId(enqueueScheduler);
            final BuildInfoProvider buildInfoProvider = WorkManagerJobScheduler.getBuildInfoProvider(enqueueScheduler);
            final Constraints.Builder builder = new Constraints.Builder();
            final int[] constraints = this.job.getConstraints();
            if (constraints != null) {
                for (final int constraint : constraints) {
                    if (constraint == 1) {
                        builder.setRequiredNetworkType(NetworkType.UNMETERED);
                    } else if (constraint == 2) {
                        builder.setRequiredNetworkType(NetworkType.CONNECTED);
                    } else if (constraint == 4) {
                        builder.setRequiresCharging(true);
                    } else if (constraint == 8) {
                        if(buildInfoProvider.isAtLeastApi23()) {
                            builder.setRequiresDeviceIdle(true);
                        }
                    }
                }
            }
            // The initial delay is read in seconds; for example, a delay of 30 holds the first run
            // back by 30 s.
            final WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(this.job.getService()).setConstraints(builder.build()).setInputData(new Data.Builder().putAll(this.job.getInputData()).putString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID", instanceId).build()).setInitialDelay(this.job.getInitialDelay(), TimeUnit.SECONDS);
            // Tags are added only when the list is non-empty, and only for one-time work.
            if (!CollectionUtil.isEmpty(this.job.getTags())) {
                final Iterator<String> iterator = this.job.getTags().iterator();
                while (iterator.hasNext()) {
                    requestBuilder.addTag(iterator.next());
                }
            }
            final WorkRequest request = requestBuilder.build();
            final WorkManagerJobScheduler policyScheduler = this.scheduler;
            final WorkManager workManager = WorkManagerJobScheduler.getWorkManager(policyScheduler);
            // This is the same name as workName, built from the same parts.
            final String name = this.job.getUniqueWorkName() + WorkManagerJobScheduler.getInstanceId(policyScheduler);
            ExistingWorkPolicy workPolicy = this.job.getExistingWorkPolicy();
            if (workPolicy == ExistingWorkPolicy.REPLACE) {
                // A running work of the same unique name is not replaced, the new work is appended instead
                boolean running = false;
                try {
                    // get() blocks this executor thread until WorkManager returns the work infos
                    // for the unique name.
                    final List list = (List) WorkManagerJobScheduler.getWorkManager(policyScheduler).getWorkInfosForUniqueWork(name).get();
                    for (final Object info : list) {
                        if (((WorkInfo) info).getState() == WorkInfo.State.RUNNING) {
                            running = true;
                            break;
                        }
                    }
                }
                catch (final Throwable ignored) {
                    // the work infos could not be read, the policy stays as it is
                }
                // If the infos could not be read, running stays false and REPLACE is kept.
                if (running) {
                    WorkManagerJobScheduler.getLog(policyScheduler).verbose("WorkManager job with [" + name + "] tag, existing work policy from replace to append");
                    workPolicy = ExistingWorkPolicy.APPEND;
                }
            }
            enqueueFuture = workManager.enqueueUniqueWork(workName, workPolicy, (OneTimeWorkRequest) request);
            workRequest = request;
        }
        // The id comes from the request itself, so it is known before WorkManager finishes the
        // enqueue.
        final UUID workId = workRequest.getId();
        final long backoffExpectedStartTime = this.job.getBackoffExpectedStartTime();
        // -1 is the Job.Builder default and means no backoff start time, so only jobs with a set
        // time are tracked.
        if (backoffExpectedStartTime != -1L) {
            final WorkManagerJobScheduler backoffScheduler = this.scheduler;
            // The entry is stored before the observer is posted, so the observer always has an
            // entry to remove.
            WorkManagerJobScheduler.getBackoffExpectedStartTimes(backoffScheduler).put(workId, backoffExpectedStartTime);
            Handler handler;
            // One main-looper Handler is shared by all scheduler instances. It is created lazily
            // under the class lock, so concurrent tasks create it at most once.
            synchronized (WorkManagerJobScheduler.class) {
                if (WorkManagerJobScheduler.getHandler() == null) {
                    WorkManagerJobScheduler.setHandler(new Handler(Looper.getMainLooper()));
                }
                handler = WorkManagerJobScheduler.getHandler();
            }
            // Posting moves the observeForever call onto the main thread.
            handler.post(new BackoffWorkObserveTask(backoffScheduler, workId));
        }
        try {
            // This blocks until the enqueue operation completes. A failed enqueue surfaces here as
            // an ExecutionException.
            enqueueFuture.getResult().get();
            final Callback callback = this.callback;
            if (callback != null) {
                callback.onComplete(workId);
            }
        }
        catch (final ExecutionException ex) {
            // Both a failed enqueue and an interrupted wait report null to the callback instead of
            // a work id.
            WorkManagerJobScheduler.getLog(this.scheduler).error("Failed to enqueue dispatch work", ex);
            final Callback callback = this.callback;
            if (callback != null) {
                callback.onComplete(null);
            }
        }
        catch (final InterruptedException ex2) {
            WorkManagerJobScheduler.getLog(this.scheduler).error("Failed to enqueue dispatch work", ex2);
            final Callback callback = this.callback;
            if (callback != null) {
                callback.onComplete(null);
            }
        }
    }
}
