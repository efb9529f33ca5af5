package com.valranix.appconnect.sdk.analytics.state;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the application's started activities: with one or more started it is in the
 * foreground, with none in the background. One tracker exists per SDK instance.
 * <p>
 * Whether the application is in the foreground is also stored, so that a process that ends
 * without having gone to the background (a crash or a kill) is noticed at the next start.
 */
public final class ApplicationStateTracker implements AppConnectApplicationStateTracker,
        Application.ActivityLifecycleCallbacks {

    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_FOREGROUND = 0;
    public static final int STATE_BACKGROUND = 2;

    private static final String KEY_IN_FOREGROUND = "inForeground";

    private static final ConcurrentHashMap<String, ApplicationStateTracker> trackers = new ConcurrentHashMap<>();

    private final CopyOnWriteArrayList<ApplicationStateSubscriber> subscribers = new CopyOnWriteArrayList<>();
    private final SharedPreferences preferences;
    private final Logger logger;
    private final boolean killed;
    private int startedActivities;
    private volatile int currentState = STATE_UNKNOWN;

    private ApplicationStateTracker(final ApplicationContextProvider contextProvider, final String instanceId,
                                    final Logger logger) {
        this.logger = logger;
        this.preferences = contextProvider.getSharedPreferences(instanceId + "ApplicationState");
        this.killed = preferences.getBoolean(KEY_IN_FOREGROUND, false);
        contextProvider.subscribeActivityLifecycle(this);
    }

    public static ApplicationStateTracker getInstance(final String instanceId, final Logger logger) {
        ApplicationStateTracker tracker = trackers.get(instanceId);
        if (tracker == null) {
            synchronized (ApplicationStateTracker.class) {
                tracker = trackers.get(instanceId);
                if (tracker == null) {
                    tracker = new ApplicationStateTracker(ApplicationContextProvider.getInstance(), instanceId, logger);
                    trackers.put(instanceId, tracker);
                }
            }
        }
        return tracker;
    }

    /**
     * @return true when the previous process ended while the application was in the foreground
     */
    public boolean isKilled() {
        return killed;
    }

    @Override
    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void subscribeToApplicationState(final ApplicationStateSubscriber subscriber, final boolean notifyCurrentState) {
        subscribers.addIfAbsent(subscriber);
        if (notifyCurrentState && currentState != STATE_UNKNOWN) {
            subscriber.onApplicationStateChanged(currentState);
        }
    }

    @Override
    public void unsubscribeFromApplicationState(final ApplicationStateSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    private void changeState(final int state) {
        if (state == currentState) {
            return;
        }
        currentState = state;
        preferences.edit().putBoolean(KEY_IN_FOREGROUND, state == STATE_FOREGROUND).apply();
        logger.verbose("Application state changed to " + state);
        for (final ApplicationStateSubscriber subscriber : subscribers) {
            subscriber.onApplicationStateChanged(state);
        }
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        startedActivities++;
        changeState(STATE_FOREGROUND);
    }

    @Override
    public void onActivityStopped(final Activity activity) {
        startedActivities = Math.max(0, startedActivities - 1);
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            changeState(STATE_BACKGROUND);
        }
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(final Activity activity) {
    }

    @Override
    public void onActivityPaused(final Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
    }
}
