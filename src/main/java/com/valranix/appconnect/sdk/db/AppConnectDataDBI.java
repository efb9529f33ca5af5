package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * Asynchronous access to a table of records waiting to be sent.
 *
 * @param <T> the record type
 */
public interface AppConnectDataDBI<T> {

    /**
     * Stores the record; the callback gets whether it was stored.
     */
    void insert(T record, Callback<Boolean> callback);

    /**
     * Deletes the given records; the callback gets whether they were deleted.
     */
    void deleteRecords(List<T> records, Callback<Boolean> callback);

    /**
     * Reads the oldest records, at most the given number.
     */
    void getTopRecords(Callback<List<T>> callback, int numOfRecords);

    void getRecordCount(Callback<Long> callback);
}
