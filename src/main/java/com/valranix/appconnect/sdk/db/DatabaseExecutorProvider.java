package com.valranix.appconnect.sdk.db;

/**
 * Gives the executor database work of one DAO runs on.
 */
public interface DatabaseExecutorProvider {

    DatabaseThreadPoolExecutor getExecutor();
}
