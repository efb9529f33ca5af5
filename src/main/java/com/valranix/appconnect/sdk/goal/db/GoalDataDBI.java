package com.valranix.appconnect.sdk.goal.db;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.Date;
import java.util.List;

/**
 * Asynchronous access to the goal table.
 */
public interface GoalDataDBI {

    void fetchActivePayloadsForEvent(String eventName, Date currentDate, Callback<List<String>> callback);

    void fetchConversionEventNames(Callback<List<String>> callback);

    void insertGoal(String eventName, String scheduleId, Date expireDate, String payload, Callback<Boolean> callback);

    void removeExpiredGoals(Date currentDate, Callback<Boolean> callback);
}
