package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.GoalEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Reads the payloads of the goals that the event converts and that have not expired by the given
 * date.
 */
public final class FetchActivePayloadsTask extends QueryRunnable<List<String>> {

    public final String eventName;
    public final Date currentDate;

    public FetchActivePayloadsTask(final DaoProvider daoProvider, final Callback<List<String>> callback,
                                   final String eventName, final Date currentDate) {
        super(daoProvider, callback);
        this.eventName = eventName;
        this.currentDate = currentDate;
    }

    @Override
    public List<String> getOnFailedResult() {
        return Collections.emptyList();
    }

    @Override
    public List<String> query(final DaoProvider daoProvider) {
        final List<String> payloads = new ArrayList<>();
        for (final GoalEntity goal : daoProvider.getGoalRoomDao().getPayloadForEventNamesQuery(eventName, currentDate)) {
            payloads.add(goal.payload);
        }
        return payloads;
    }
}
