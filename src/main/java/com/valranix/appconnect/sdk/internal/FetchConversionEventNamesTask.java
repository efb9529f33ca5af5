package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.GoalEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the names of the events that convert a stored goal, each once.
 */
public final class FetchConversionEventNamesTask extends QueryRunnable<List<String>> {

    public FetchConversionEventNamesTask(final DaoProvider daoProvider, final Callback<List<String>> callback) {
        super(daoProvider, callback);
    }

    @Override
    public List<String> getOnFailedResult() {
        return Collections.emptyList();
    }

    @Override
    public List<String> query(final DaoProvider daoProvider) {
        final Set<String> names = new LinkedHashSet<>();
        for (final GoalEntity goal : daoProvider.getGoalRoomDao().getAll()) {
            if (goal.conversionEvent != null) {
                names.add(goal.conversionEvent);
            }
        }
        return new ArrayList<>(names);
    }
}
