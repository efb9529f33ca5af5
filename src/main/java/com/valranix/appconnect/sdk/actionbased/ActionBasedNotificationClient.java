package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.network.models.GlobalCapping;

/**
 * Shows the action-based notifications of an SDK instance when their job runs.
 */
public interface ActionBasedNotificationClient {

    /**
     * Shows the notification unless its capping forbids it.
     *
     * @param notificationId the notification to show
     * @param jobId          the id of the job showing it
     * @param globalCapping  the global capping in force, or null
     */
    void displayPushMessage(String notificationId, String jobId, GlobalCapping globalCapping);
}
