/*
 * Handles the stored session payload through WorkManager, reading it once and sending it. schedule
 * enqueues the single static request under a unique name with KEEP, so while that work is pending
 * or running further calls add nothing. The request waits 12 seconds and needs a connected
 * network. doWork reads the stored JSON, removes it and sends it with SessionSender, returning
 * success on each of its return paths.
 */
package com.pelteno.insider;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SessionPayloadWorker extends Worker {

    public static final Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

    public static final OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SessionPayloadWorker.class)
            .setConstraints(constraints)
            .setInitialDelay(12L, TimeUnit.SECONDS)
            .build();

    public static void init() {
    }

    public SessionPayloadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        InsiderLogger.log(LogEvent.sessionPayloadWorkerStarted, Log.INFO);
        final SharedPreferences preferences = PreferenceHelper.getPreferences(getApplicationContext(), PreferenceName.INSIDER.getName());
        final StorageKey storageKey = StorageKey.STORED_LATEST_SESSION_DATA;
        final String storedData = preferences.getString(storageKey.getKey(), null);

        if (storedData == null || storedData.isEmpty()) {
            // If isSdkFrozen throws, the failure is recorded and execution continues on to clear
            // the key and reach the nothing-to-send branch.
            try {
                if (Insider.Instance.isSdkFrozen()) {
                    InsiderLogger.log(LogEvent.sessionPayloadWorkerStopped, Log.INFO, "SDK is disabled and no stored data");
                    return ListenableWorker.Result.success();
                }
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
        }

        // Cleared before parsing, so a payload that fails to parse is dropped rather than left for
        // a later run.
        preferences.edit().remove(storageKey.getKey()).commit();

        JSONObject storedSessionJSON = null;

        try {
            if (storedData != null && !storedData.isEmpty()) {
                storedSessionJSON = new JSONObject(storedData);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // An empty object counts as nothing to send, the same as a missing or unparseable payload.
        if (storedSessionJSON == null || storedSessionJSON.length() == 0) {
            InsiderLogger.log(LogEvent.sessionPayloadWorkerNothingToSend, Log.INFO);
            InsiderLogger.log(LogEvent.sessionPayloadWorkerStopped, Log.INFO);
            return ListenableWorker.Result.success();
        }

        InsiderLogger.log(LogEvent.sessionPayloadWorkerSendingData, Log.INFO);
        InsiderLogger.log(LogEvent.sessionStopRequest, Log.INFO, storedData);
        // No completion callback is passed here; the worker logs stopped and reports success as
        // soon as send returns.
        new SessionSender(getApplicationContext()).send(storedSessionJSON);
        InsiderLogger.log(LogEvent.sessionPayloadWorkerStopped, Log.INFO);
        return ListenableWorker.Result.success();
    }

    public static void schedule(Context context) {
        WorkManager.getInstance(context).enqueueUniqueWork("__session_payload_worker", ExistingWorkPolicy.KEEP, workRequest);
        InsiderLogger.log(LogEvent.sessionPayloadWorkerScheduled, Log.INFO);
    }
}
