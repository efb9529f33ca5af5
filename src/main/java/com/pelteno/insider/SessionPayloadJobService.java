/*
 * Sends a stored session payload from a one-off JobScheduler job. scheduleJob builds the job with
 * buildJobInfo and hands it to JobScheduler. When the job runs, onStartJob moves the work to a new
 * thread and returns true, keeping the job open. sendStoredSession reads the stored JSON from
 * preferences, deletes it, and passes it to SessionSender with a JobFinishCallback that ends the
 * job on completion; each early return and outer caught exception there ends the job through
 * finishJob instead.
 */
package com.pelteno.insider;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

import org.json.JSONObject;

public class SessionPayloadJobService extends JobService {

    public static JobInfo.Builder buildJobInfo(Context context, long durationInSeconds) {
        try {
            // random job id between 1000000 and 9999999
            final int jobId = new Random().nextInt(9_000_000) + 1_000_000;
            ComponentName componentName = new ComponentName(context, SessionPayloadJobService.class);
            // Example: durationInSeconds 30 gives a minimum latency of 30,000 ms and an override
            // deadline of 35,000 ms, after which the job may run even if the network constraint is
            // unmet.
            JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName)
                    .setMinimumLatency(durationInSeconds * 1_000)
                    .setOverrideDeadline((durationInSeconds + 5) * 1_000)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

            builder.setRequiresBatteryNotLow(false);

            return builder;
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        // A null result makes scheduleJob skip scheduling.
        return null;
    }

    @Override
    public boolean onStartJob(JobParameters parameters) {
        try {
            new Thread(() -> sendStoredSession(parameters)).start();
        } catch (Exception e) {
            finishJob(parameters);
            Insider.Instance.putException(e);
        }
        // true tells the scheduler work continues on the new thread, so jobFinished must be called
        // later through finishJob.
        return true;
    }

    public final void sendStoredSession(JobParameters parameters) {
        try {
            final SharedPreferences preferences = PreferenceHelper.getPreferences(getApplicationContext(), PreferenceName.INSIDER.getName());
            final StorageKey storageKey = StorageKey.STORED_LATEST_SESSION_DATA;
            final String storedData = preferences.getString(storageKey.getKey(), null);

            // Only an empty store with the SDK frozen stops here; an empty store otherwise falls
            // through to the not-found branch below.
            if ((storedData == null || storedData.isEmpty()) && Insider.Instance.isSdkFrozen()) {
                InsiderLogger.log(LogEvent.sessionPayloadServiceIsStopped, Log.INFO, "SDK is disabled and no stored data");
                finishJob(parameters);
                return;
            }

            // The key is removed before parsing, so each stored payload is read once and one that
            // fails to parse is discarded.
            preferences.edit().remove(storageKey.getKey()).commit();

            JSONObject storedSessionJSON = null;
            try {
                if (storedData != null && !storedData.isEmpty()) {
                    storedSessionJSON = new JSONObject(storedData);
                }
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }

            if (storedSessionJSON == null || storedSessionJSON.length() <= 0) {
                InsiderLogger.log(LogEvent.sessionPayloadServiceIsRunningButNotFoundStoredData, Log.INFO);
                finishJob(parameters);
                return;
            }

            InsiderLogger.log(LogEvent.sessionPayloadServiceIsRunning, Log.INFO);
            InsiderLogger.log(LogEvent.sessionStopRequest, Log.INFO, String.valueOf(storedSessionJSON));
            new SessionSender(getApplicationContext()).sendWithCallback(storedSessionJSON, new JobFinishCallback(this, parameters));

        } catch (Exception e) {
            finishJob(parameters);
            Insider.Instance.putException(e);
        }
    }

    public final void finishJob(JobParameters parameters) {
        try {
            jobFinished(parameters, false);
            InsiderLogger.log(LogEvent.sessionPayloadServiceIsStopped, Log.INFO);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // false asks the scheduler not to reschedule a job that is stopped early.
        return false;
    }

    public static void scheduleJob(Context context, long durationInSeconds) {
        try {
            JobInfo.Builder builder = buildJobInfo(context, durationInSeconds);

            if (builder != null) {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                jobScheduler.schedule(builder.build());
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void finishJobFor(SessionPayloadJobService service, JobParameters parameters) {
        service.finishJob(parameters);
    }
}
