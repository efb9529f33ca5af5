package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.core.event.retentionpolicy.RetentionPolicy;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.List;

import retrofit2.Call;

/**
 * What the dispatch of one kind of stored record needs: where the records are, how many to send
 * at once, how to send them and which job sends them.
 *
 * @param <M> the record type
 * @param <R> the response type of the dispatch call
 */
public interface DataDispatcherDependencyProvider<M, R extends BaseResponseModel> {

    AppConnectJobScheduler getJobScheduler();

    AppConnectDataDBI getDatabase();

    CurrentTimeProvider getTimeProvider();

    Logger getLogger();

    String getUniqueWorkName();

    Class getDispatcherServiceClass();

    int getMinBatchSize();

    String getModelClassName();

    int getMaxBatchSize();

    RetentionPolicy getRetentionPolicy();

    List<M> fetchDataToBeDispatched(int maxBatchSize);

    int calculateBackoffWorkInitialDelay(int retryCount, Logger logger);

    void deleteRecords(List<M> recordsToBeDeleted);

    Call<R> getApiCall(List<M> records);
}
