package com.valranix.appconnect.sdk.actionbased;

import androidx.core.util.Pair;

import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;
import java.util.List;

/**
 * Defines the DAO interface to be used in the insertion, deletion, and selection of action based
 * push messages and their related records.
 */
public interface ActionBasedNotificationDBI {

    /**
     * Inserts action based push message to the database.
     *
     * @param message to be stored in the database.
     * @param callback callback to be called when the insertion is finished.
     */
    void insertMessage(ActionBasedMessage message,
                       Callback<Boolean> callback);

    /**
     * Retrieves action based push messages in the database.
     *
     * @param pushId to be filtered.
     * @param callback callback to be called when the query is finished.
     */
    void getMessage(String pushId,
                    Callback<List<ActionBasedMessage>> callback);

    /**
     * Deletes all messages in the database.
     *
     * @param callback callback to be called when the delete operation is finished.
     */
    void deleteMessages(Callback<Boolean> callback);

    /**
     * Inserts job information to the database.
     *
     * @param actionBasedJobInfo to be stored in the database.
     * @param callback callback to be called when the insertion is finished.
     */
    void insertJob(ActionBasedJobInfo actionBasedJobInfo,
                   Callback<Boolean> callback);

    /**
     * Retrieves all job information from the database.
     *
     * @param callback callback to be called when the query is finished.
     */
    void getJobs(Callback<List<ActionBasedJobInfo>> callback);

    /**
     * Retrieves job information for a specific push id from the database.
     *
     * @param pushId     id of the action based push message.
     * @param callback   callback to be called when the query is finished.
     */
    void getJobs(String pushId,
                 Callback<List<ActionBasedJobInfo>> callback);

    /**
     * Deletes the job information with the given job id from the database.
     *
     * @param jobId to be deleted from the database.
     * @param callback callback to be called when the deletion is finished.
     */
    void deleteJobInfoByJobId(String jobId,
                              Callback<Boolean> callback);

    /**
     * Deletes the job information of the given push messages from the database.
     *
     * @param pushMessageIds to be deleted from the database.
     * @param callback callback to be called when the deletion is finished.
     */
    void deleteJobInfoByPushMessageId(List<String> pushMessageIds,
                                      Callback<Boolean> callback);

    /**
     * Deletes job information records stored in the database before the specified time.
     *
     * @param beforeTimeInMillis that the deletion will delete records before it.
     * @param callback            callback to be called when the deletion is finished.
     */
    void deleteJobInfoRecords(long beforeTimeInMillis,
                              Callback<Boolean> callback);

    /**
     * Inserts display information of an action based push message to the database.
     *
     * @param idContainer to be used in the insertion.
     * @param callback callback to be called when the insertion is finished.
     * @param timeProvider time provider for getting original time
     */
    void insertActionBasedDisplayInfo(IdContainer idContainer,
                                      Callback<Boolean> callback,
                                      CurrentTimeProvider timeProvider);

    /**
     * Deletes all display records stored in the database before the specified date.
     *
     * @param beforeDate that the deletion will delete records before it.
     * @param callback    callback to be called when the deletion is finished.
     */
    void deleteActionBasedDisplayByDate(Callback<Boolean> callback,
                                        Date beforeDate);

    /**
     * Queries the database for counting the display records by the given capping rules.
     *
     * @param globalCappingRules to be checked
     * @param callback callback to be called when the query is finished.
     * @param timeProvider time provider for getting original time
     * @param messageId to be used in the queries
     * @param campaignId to be used in the queries
     */
    void getRecordCountByAvailableCappingRules(
            List<Pair<String, Integer>> globalCappingRules,
            Callback<List<Pair<String, Integer>>> callback,
            CurrentTimeProvider timeProvider,
            String messageId,
            String campaignId);
}
