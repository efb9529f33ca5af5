/*
 * Stores the current session's id, start time and pause time, plus a rolling list of recent ids,
 * in a shared-preferences file that the session controller reads back. Every write uses commit, so
 * it finishes before the method returns, which is why the lint warning is suppressed. Missing
 * times read as -1, and the controller treats that as unset. Writing a session id also appends it
 * to the history.
 */
package com.valranix.appconnect.sdk.analytics.session;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

import java.util.LinkedList;
import java.util.Objects;

/**
 * Persists and restores session data.
 */
@SuppressLint("ApplySharedPref")
public class SessionPreferences extends AppConnectPreferences
        implements SessionInformationContainer {

    public SessionPreferences(final AppConnectSharedPreferencesProvider appConnectSharedPreferencesProvider, final String prefsFileName) {
        super(appConnectSharedPreferencesProvider, prefsFileName);
    }

    @Override
    public void clearSession() {
        // Removes only the current-session keys, so the history list survives an expiry.
        getPreferences().edit()
                .remove("sessionId")
                .remove("sessionPauseTime")
                .remove("sessionStartTime")
                .commit();
    }

    @Override
    public String getFileName() {
        return "0c06070af9e4bc48c88b2740ae37d3e369368fc0";
    }

    @Override
    public LinkedList<String> getSessionHistory() {
        // The history is one comma-separated string. A missing key reads as "", which splits into
        // a single empty piece that the loop drops, giving an empty list.
        String oldList =
                getPreferences().getString("sessionHistoryList", "");
        String[] oldValues = oldList.split(",");

        LinkedList<String> list = new LinkedList<>();

        for (String val : oldValues) {
            if (!val.isEmpty()) {
                list.addLast(val);
            }
        }
        return list;
    }

    @Override
    public String getSessionId() {
        return getPreferences().getString("sessionId", SessionInformationContainer.DEFAULT_SESSION_ID);
    }

    @Override
    public long getSessionPauseTime() {
        return getPreferences().getLong("sessionPauseTime", -1);
    }

    @Override
    public long getSessionStartTime() {
        return getPreferences().getLong("sessionStartTime", -1);
    }

    @Override
    public void putSessionId(final String sessionId) {
        final SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString("sessionId", sessionId);

        editor.commit();

        updateSessionHistory(sessionId);
    }

    @Override
    public boolean putSessionPauseTime(final long timeInMillis) {
        // Returns the commit result so the caller can log whether the write succeeded.
        return getPreferences().edit()
                .putLong("sessionPauseTime", timeInMillis)
                .commit();
    }

    @Override
    public void putSessionStartTime(final long timeInMillis) {
        getPreferences().edit()
                .putLong("sessionStartTime", timeInMillis)
                .commit();
    }

    @Override
    public void updateSessionHistory(final String sessionId) {
        final LinkedList<String> list = getSessionHistory();

        // keep at most the last 10 session ids
        if (list.size() >= 10) {
            // With 10 stored ids this removes the first one, leaving 9, and the append below
            // brings the count back to 10. With 12 ids it removes the first three.
            list.subList(0, list.size() - 9).clear();
        }

        list.addLast(sessionId);

        final StringBuilder stringBuilder = new StringBuilder();

        for (String val : list) {
            stringBuilder.append(val);
            // No comma follows an entry equal to the last element, so the stored string does not
            // end with a separator.
            if (!Objects.equals(list.getLast(), val)) {
                stringBuilder.append(",");
            }
        }

        getPreferences().edit()
                .putString("sessionHistoryList", stringBuilder.toString())
                .commit();
    }
}
