package com.valranix.appconnect.sdk.db;

/**
 * Runs database queries off the main thread, one after the other.
 */
public interface DatabaseThreadPoolExecutor {

    void submitTask(QueryRunnable queryRunnable);
}
