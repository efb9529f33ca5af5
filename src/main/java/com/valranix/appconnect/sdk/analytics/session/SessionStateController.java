/*
 * Tracks one analytics session in memory and in SessionPreferences, starting, continuing or
 * expiring it as application-state callbacks and the event-collection-disabled flag change. A
 * session is active exactly while sessionId is non-null. Starting assigns a random UUID and
 * persists it, and expiring builds the closed ClientSession and clears both the field and the
 * stored keys. Session subscribers get start, expiry and start-failure callbacks, and history
 * subscribers get the stored id list after each start. Application-state callbacks are received
 * only while at least one session subscriber exists.
 */
package com.valranix.appconnect.sdk.analytics.session;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.analytics.state.ApplicationStateSubscriber;
import com.valranix.appconnect.sdk.analytics.state.ApplicationStateTracker;
import com.valranix.appconnect.sdk.internal.SessionDependencies;
import com.valranix.appconnect.sdk.network.models.ClientSession;
import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SessionStateController implements AppConnectSessionStateController, ApplicationStateSubscriber {

    private final SessionDependencies dependencies;
    /**
     * Copy-on-write lists let the notification loops iterate over a snapshot even if a callback
     * adds or removes a subscriber.
     */
    private final CopyOnWriteArrayList<SessionStateSubscriber> sessionSubscribers;
    private final CopyOnWriteArrayList<SessionHistorySubscriber> sessionHistorySubscribers;
    private String sessionId;
    private long sessionStartTime;
    /**
     * Reset to 0 when a session starts and set only by expireSession.
     */
    private long sessionStopTime;
    private long sessionDuration;
    /**
     * Last value passed to onApplicationStateChanged, or -1 until the first callback arrives.
     */
    private int applicationState = -1;
    private final SessionPreferences preferences;

    public SessionStateController(final SessionDependencies dependencies) {
        this.dependencies = dependencies;
        sessionSubscribers = new CopyOnWriteArrayList<>();
        sessionHistorySubscribers = new CopyOnWriteArrayList<>();
        preferences = dependencies.sessionPreferences;
        final AppConnectConfig appConnectConfig = dependencies.config;
        // Both subscribers can start a session when the flag turns false, but only the toggle
        // subscriber checks application state or expires the session when the flag is true.
        appConnectConfig.getEventCollectingDisabled().subscribe(new EventCollectionToggleSubscriber(this));
        appConnectConfig.getEventCollectingDisabled().subscribe(new EventCollectionEnabledSubscriber(this),
                Collections.singletonList("ca2b112f419b10b1ca7eef04d5ace29ac9938814"));
    }

    /**
     * These static accessors let the event-collection subscriber classes reach this controller's
     * private state and methods.
     */
    public static SessionDependencies getDependencies(final SessionStateController controller) {
        return controller.dependencies;
    }

    public static int getApplicationState(final SessionStateController controller) {
        return controller.applicationState;
    }

    public static void expireSessionOf(final SessionStateController controller) {
        controller.expireSession();
    }

    public static boolean isSessionActiveOf(final SessionStateController controller) {
        return controller.isSessionActive();
    }

    public static void startSessionOf(final SessionStateController controller) {
        controller.startSession();
    }

    /**
     * Acts only for an active session while the last state is 2 or the initial -1. Example: with a
     * pause stored at 1000 and the time now 31000, passedTime is 30000, so a drop duration of
     * 20000 expires the session and 40000 keeps it. If no pause is stored (-1), passedTime is the
     * current time plus one.
     */
    @Override
    public void expireSessionInBackgroundIfNecessary() {
        if (!isSessionActive())
            return;

        if (applicationState != 2 && applicationState != -1)
            return;

        final long sessionPauseTime = preferences.getSessionPauseTime();
        final long passedTime = System.currentTimeMillis() - sessionPauseTime;

        if (passedTime > 0 && passedTime > dependencies.config.getSessionDropDuration()) {
            dependencies.log.debug("Session drop duration exceeded in the background, expiring session");

            expireSession();
        }
    }

    @Override
    public void prepareAppCrashed() {
        dependencies.log.verbose("Session controller is preparing for app crash");

        // Saving the pause time lets the next state-0 callback measure how long the app was gone.
        storeSessionPauseTime();
    }

    @Override
    public boolean unsubscribeSessionStateChanges(final SessionStateSubscriber subscriber) {
        final boolean didRemoveItem = sessionSubscribers.remove(subscriber);

        // Removing the last subscriber also stops application-state callbacks until someone
        // subscribes again.
        if (didRemoveItem && sessionSubscribers.isEmpty())
            ApplicationStateTracker.getInstance(dependencies.config.getInstanceId(), dependencies.log)
                    .unsubscribeFromApplicationState(this);

        return didRemoveItem;
    }

    /**
     * Allows users to subscribe to session state changes
     *
     * @param subscriber User provided subscriber
     */
    @Override
    public void subscribeSessionStateChanges(final SessionStateSubscriber subscriber) {
        subscribeSessionStateChanges(subscriber, false);
    }

    /**
     * Allows users to subscribe to session state changes
     *
     * @param subscriber                 User provided subscriber
     * @param isReplayingExistingSession true if callbacks should be given for existing session,
     *                                   false otherwise
     */
    @Override
    public void subscribeSessionStateChanges(final SessionStateSubscriber subscriber,
                                             final boolean isReplayingExistingSession) {
        if (sessionSubscribers.contains(subscriber)) {
            dependencies.log.error("You already have a subscription with this subscriber !");

            return;
        }

        sessionSubscribers.add(subscriber);

        // Only the first subscriber registers for application-state callbacks, and later
        // subscribers reuse that registration.
        if (sessionSubscribers.size() == 1)
            ApplicationStateTracker.getInstance(dependencies.config
                            .getInstanceId(), dependencies.log)
                    .subscribeToApplicationState(this, true);

        if (isReplayingExistingSession) {
            // When no session exists, existingSession is null and the subscriber receives
            // onSessionExpired(null).
            final ClientSession existingSession = getStartedClientSession();

            if (isSessionActive())
                subscriber.onSessionStart(existingSession);
            else
                subscriber.onSessionExpired(existingSession);
        }
    }

    @Override
    public void onApplicationStateChanged(final int appState) {
        this.applicationState = appState;

        if (appState == 0) {
            // On state 0 the id and start time are reloaded from preferences, so a session stored
            // by an earlier process can be continued or closed with its real start time.
            sessionStartTime = preferences.getSessionStartTime();
            sessionId = preferences.getSessionId();

            final long sessionPauseTime = preferences.getSessionPauseTime();
            final long passedTime = System.currentTimeMillis() - sessionPauseTime;

            // The branch order matters. A killed app is expired and restarted. A missing pause
            // time starts a session without expiring the restored id. An exceeded drop duration
            // closes the old session first. Otherwise, a non-null id simply continues.
            if (ApplicationStateTracker.getInstance(dependencies.config.getInstanceId(), dependencies.log).isKilled()) {
                dependencies.log.debug("Application is killed, restarting session");

                expireSession();
                startSession();
            } else if (sessionPauseTime == -1) {
                dependencies.log.debug("No paused time, starting session");

                startSession();
            } else if (passedTime > 0 && passedTime > dependencies.config.getSessionDropDuration()) {
                dependencies.log.debug("Session drop duration exceeded, restarting session");

                expireSession();
                startSession();
            } else if (sessionId != null) {
                // Resetting to -1 marks the session as running again, so a later expiry uses the
                // current time, not this old pause, as its stop time.
                preferences.putSessionPauseTime(-1);
                dependencies.log.debug("Session Continued", getStartedClientSession());
            }
        } else if (appState == 2) {
            dependencies.log.debug("Application is about to go background. Saving session pause time");

            storeSessionPauseTime();
        }

    }

    @Override
    public ClientSession getStartedClientSession() {
        // Returns null whenever no session is active, and the replay path passes that null on
        // unchanged.
        if (sessionId == null)
            return null;

        return new ClientSession.Builder(sessionId)
                .withStartDateTime(DateTimeUtil.convertEpochToDate(sessionStartTime))
                .build();
    }

    @Override
    public void subscribeSessionHistoryChanges(final SessionHistorySubscriber subscriber) {
        // Duplicates are logged and ignored. Unlike session subscribers, history subscribers have
        // no effect on application-state tracking.
        if (sessionHistorySubscribers.contains(subscriber)) {
            dependencies.log.error("You already have a subscription with this subscriber !");

            return;
        }

        sessionHistorySubscribers.add(subscriber);
    }

    @Override
    public boolean unsubscribeSessionHistoryChanges(final SessionHistorySubscriber subscriber) {
        return sessionHistorySubscribers.remove(subscriber);
    }

    private void storeSessionPauseTime() {
        if (!isSessionActive()) {
            dependencies.log.debug("Session pause time not stored, session is not active.");

            return;
        }

        final boolean result = preferences.putSessionPauseTime(System.currentTimeMillis());

        dependencies.log.debug("Session pause time stored. " +
                "sessionId:" + sessionId + ", " + "result:" + result);
    }

    private void startSession() {
        final AppConnectConfig appConnectConfig = dependencies.config;
        // With collection disabled, no session is created: subscribers get onSessionStartFailed,
        // and sessionId and the stored values stay unchanged.
        if (appConnectConfig.getEventCollectingDisabled().getValue()) {
            for (final SessionStateSubscriber sessionSubscriber : sessionSubscribers) {
                sessionSubscriber.onSessionStartFailed();
            }
            return;
        }

        sessionStartTime = System.currentTimeMillis();
        sessionStopTime = 0;
        sessionDuration = 0;

        sessionId = UUID.randomUUID().toString();

        // putSessionId also appends the new id to the stored history, so the history read below
        // already contains it.
        preferences.putSessionId(sessionId);
        preferences.putSessionStartTime(sessionStartTime);

        final ClientSession session = getStartedClientSession();

        dependencies.log.debug("Session Started:", session);

        for (SessionStateSubscriber subscriber : sessionSubscribers)
            subscriber.onSessionStart(session);

        final LinkedList<String> sessionHistory = preferences.getSessionHistory();

        for (final SessionHistorySubscriber sessionHistorySubscriber : sessionHistorySubscribers) {
            sessionHistorySubscriber.onSessionHistoryListUpdated(sessionHistory);
        }
    }

    private void expireSession() {
        if (!isSessionActive()) {
            dependencies.log.debug("Session not active, expire skipped");

            return;
        }

        // When a pause time is stored it becomes the stop time, so a session dropped after idling
        // ends when it was paused, not when the expiry ran. Example: a start of 10000 and a pause
        // of 70000 give a duration of 60000.
        final long sessionPauseTime = preferences.getSessionPauseTime();

        if (sessionPauseTime == -1) {
            sessionStopTime = System.currentTimeMillis();
        } else {
            sessionStopTime = sessionPauseTime;
        }

        sessionDuration = sessionStopTime - sessionStartTime;

        final ClientSession session = new ClientSession.Builder(sessionId)
                .withStartDateTime(DateTimeUtil.convertEpochToDate(sessionStartTime))
                .withDuration(sessionDuration)
                .withStopDateTime(DateTimeUtil.convertEpochToDate(sessionStopTime))
                .build();

        // sessionId is cleared before subscribers are notified, so isSessionActive is already
        // false inside their callbacks.
        sessionId = null;

        // Clearing the stored id, start time and pause time means the next state-0 callback finds
        // no pause time and starts a fresh session.
        preferences.clearSession();

        dependencies.log.debug("Session Expired:", session);

        for (SessionStateSubscriber subscriber : sessionSubscribers)
            subscriber.onSessionExpired(session);
    }

    private boolean isSessionActive() {
        return sessionId != null;
    }
}
