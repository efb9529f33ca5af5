package com.pelteno.insider;

/**
 * The SDK's log events around sending the stored session.
 */
public enum LogEvent {
    sessionStopRequest,
    sessionPayloadServiceIsRunning,
    sessionPayloadServiceIsRunningButNotFoundStoredData,
    sessionPayloadServiceIsStopped,
    sessionPayloadWorkerScheduled,
    sessionPayloadWorkerStarted,
    sessionPayloadWorkerSendingData,
    sessionPayloadWorkerNothingToSend,
    sessionPayloadWorkerStopped
}
