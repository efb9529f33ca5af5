package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Counts the in-app displays of the last given number of sessions of the session history (oldest
 * first), for the device and customer of the id container; without an item id, of all messages.
 */
public final class CountSessionsQuery extends QueryRunnable<Integer> {

    private final Integer sessions;
    private final LinkedList<String> sessionHistory;
    private final IdContainer idContainer;
    private final boolean isGlobalCapping;

    public CountSessionsQuery(final DaoProvider daoProvider, final Callback<Integer> callback, final Integer sessions,
                              final LinkedList<String> sessionHistory, final IdContainer idContainer,
                              final boolean isGlobalCapping) {
        super(daoProvider, callback);
        this.sessions = sessions;
        this.sessionHistory = sessionHistory;
        this.idContainer = idContainer;
        this.isGlobalCapping = isGlobalCapping;
    }

    @Override
    public Integer query(final DaoProvider daoProvider) {
        final List<String> lastSessions = new ArrayList<>(sessionHistory.subList(
                Math.max(0, sessionHistory.size() - sessions), sessionHistory.size()));
        return daoProvider.getInAppDao().getInAppEntityBySessionId(lastSessions, idContainer.getDeviceId(),
                idContainer.getCustomerId(), isGlobalCapping, idContainer.getItemId()).size();
    }

    @Override
    public Integer getOnFailedResult() {
        return null;
    }
}
