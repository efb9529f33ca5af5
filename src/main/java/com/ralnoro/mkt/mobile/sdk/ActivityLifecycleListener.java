package com.ralnoro.mkt.mobile.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helper class to manage lifecycle handling of activities. Also, helps to determine if the
 * app should gain or lose focus.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /** Log tag. */
    private final String TAG = ActivityLifecycleListener.class.getSimpleName();

    /** The current state - needed if we've ignored an activity reload. */
    private boolean appIsFocused;

    /** Internal flag to ignore reloads. */
    private boolean ignoreActivityReload;

    /** The foreground activity counter. */
    private AtomicInteger foregroundCounter;

    /** Reference to the current Activity. */
    private Activity currentActivity;

    /**
     * Constructor accepts a Context object (preferrably the current Activity or Application).
     * The context is not used.
     * @param context a {@link Context} object
     */
    public ActivityLifecycleListener(Context context) {

        // Starting as focused lets ignoreActivityReload() arm the skip flag even before any
        // activity has started; in that case the very first onActivityStarted is neither counted
        // nor reported as focus.
        appIsFocused = true;
        ignoreActivityReload = false;
        // Counts activities that are started and not yet stopped. Focus is reported when the count
        // goes from 0 to 1, and defocus when it returns to 0.
        foregroundCounter = new AtomicInteger();
        currentActivity = null;
    }

    /**
     * Helper to parse out the launch intent for push events.
     *
     * @param actionEventId the action event id
     * @param creativeId the creative id
     * @param taskId the task id
     * @param spotId the spot id
     * @param actionLink an action link that was specified in the notification
     */
    private void handleNotificationOpened(String actionEventId, String creativeId, String taskId, String spotId, String actionLink) {

        // With no action event id, nothing is recorded at all. The other ids are attached only
        // when they are non-null, so the map may be empty.
        if (actionEventId != null) {

            Map<String, String> attributes = new HashMap<String, String>();

            if (creativeId != null) {
                attributes.put("creative_id", creativeId);
            }

            if (taskId != null) {
                attributes.put("task_id", taskId);
            }

            if (spotId != null) {
                attributes.put("spot_id", spotId);
            }

            if(actionLink != null) {
                attributes.put("uri", actionLink);
            }

            InternalSingleton.get().addAppEventInternal(actionEventId, attributes);

        } else {
            SLog.w(TAG, "No action event specified.");
        }
    }

    /** Returns a reference to the currently running activity. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Method to handle a reload of an activity to prevent losing sessions.
     */
    public void ignoreActivityReload() {

        // Arms the skip flag only while the app is focused. Called in the background, this does
        // nothing.
        if (appIsFocused) {
            // we are running an activity that is different. we need to take
            // note of this case so we can ignore an activity reload.
            SLog.d(TAG, "Ignoring next activity load.");
            // This flag is one-shot: only the next onActivityStarted clears it. Until then,
            // onActivityStopped reads it but leaves it set, so stops in between are not counted.
            ignoreActivityReload = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SLog.d(TAG, "Activity created: %s", activity.getLocalClassName());

        // check for push notifications
        Intent launchIntent = activity.getIntent();
        // Only activities whose launch intent carries a notification id are treated as
        // notification opens. The id is removed once reported, so a recreation or a later resume
        // does not report the open again; the other extras stay for the app, whose
        // DeepLinkNavigator reads the action link after this.
        if (launchIntent != null && launchIntent.hasExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID)) {
            // Logs 0 if the id extra exists but is not an int.
            SLog.d(TAG, "Notification click through Activity started for notification: " + launchIntent.getIntExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID, 0));

            // look for an action link
            String actionLink = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK);

            String actionEventId = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID);
            String creativeId = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID);
            String taskId = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_TASK_ID);
            String spotId = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_SPOT_ID);

            handleNotificationOpened(actionEventId, creativeId, taskId, spotId, actionLink);

            launchIntent.removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on every start, including a start skipped because of a pending reload.
        currentActivity = activity;
        SLog.d(TAG, "Activity started: " + activity.getLocalClassName());

        // A start that follows ignoreActivityReload() leaves the counter unchanged, so no second
        // focus event is sent.
        if (!ignoreActivityReload) {

            // Only the 0 to 1 transition reports focus. Example: A starts (1, focus), B starts
            // (2), A stops (1): no further events.
            if (foregroundCounter.incrementAndGet() == 1) {
                // app is focused, track
                InternalSingleton.get().notifyFocus(activity);
                appIsFocused = true;

                // notifyFocus() above runs even when tracking is disabled; only the "focus" event
                // is suppressed.
                if (!InternalSingleton.get().isFocusTrackingDisabled()) {
                    // track an implied focus event
                    InternalSingleton.get().addAppEventInternal("focus", null);
                }
            }

            SLog.d(TAG, "Foreground counter : " + foregroundCounter.get());

        } else {
            SLog.d(TAG, "Ignoring due to activity reload.");
            // Cleared here so that exactly one start is skipped.
            ignoreActivityReload = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SLog.d(TAG, "Activity resumed: %s", activity.getLocalClassName());

        InternalSingleton.get().getMobileMessageHelper().notifyActivityResume(activity);
    }

    /**
     * This callback is invoked only on API 29 and later, so this path never runs on older
     * platforms.
     */
    @Override
    public void onActivityPostResumed(Activity activity) {

        // see if app relaunch is disabled when a push notification is opened
        if (InternalSingleton.get().isAppRelaunchDisabledOnPushOpen()) {

            Intent launchIntent = activity.getIntent();
            // The extras are read, reported and then removed from the intent, so a later resume of
            // the same activity instance does not report the open again.
            if (launchIntent != null && launchIntent.hasExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID)) {
                SLog.d(TAG, "Notification click through Activity resumed for notification: " + launchIntent.getIntExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID, 0));

                // look for an action link
                String actionLink = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK);

                String actionEventId = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID);
                String creativeId = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID);
                String taskId = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_TASK_ID);
                String spotId = launchIntent.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_SPOT_ID);

                // handle in the same way
                handleNotificationOpened(actionEventId, creativeId, taskId, spotId, actionLink);

                // clear out all handled extras
                activity.getIntent().removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID);
                activity.getIntent().removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK);
                activity.getIntent().removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID);
                activity.getIntent().removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID);
                activity.getIntent().removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_TASK_ID);
                activity.getIntent().removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_SPOT_ID);

                activity.getIntent().removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID);
                activity.getIntent().removeExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SLog.d(TAG, "Activity paused: %s", activity.getLocalClassName());

        InternalSingleton.get().getMobileMessageHelper().notifyActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        SLog.d(TAG, "Activity stopped: " + activity.getLocalClassName());

        // While a reload skip is pending, stops are not counted either, and the flag is left for
        // the next start to clear.
        if(!ignoreActivityReload){

            // The counter never drops below 0. A stop with the count already at 0, for example
            // after setCurrentActivity(..., true) with a pending skip, leaves it at 0 and still
            // reports defocus.
            if (foregroundCounter.get() == 0 || foregroundCounter.decrementAndGet() == 0) {
                // The current activity is cleared only when the last counted activity stops.
                currentActivity = null;

                // app is not focused, track
                appIsFocused = false;

                // As with focus, only the event is suppressed; appIsFocused and currentActivity
                // are still updated.
                if (!InternalSingleton.get().isFocusTrackingDisabled()) {
                    // track an implied defocus event as soon as the app is stopped
                    InternalSingleton.get().addAppEventInternal("defocus", null);
                }
            }

            SLog.d(TAG, "Foreground counter : " + foregroundCounter.get());
        } else {
            SLog.d(TAG, "Ignoring due to activity reload.");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        SLog.d(TAG, "Activity save instance state: %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SLog.d(TAG, "Activity destroyed: %s", activity.getLocalClassName());
    }

    /**
     * Method to set the "current" activity. Sometimes (especially in the case of deep links),
     * activities can be opened one way, but be continued after a context switch (e.g., logging in).
     * You should call this method to force override the current activity.
     *
     * @param activity the activity to set
     * @param isDeepLink if true, the foreground counter is reset and the activity is treated as started
     */
    public void setCurrentActivity(Activity activity, boolean isDeepLink) {
        // Without a deep link, only the reference changes and the counter is untouched.
        currentActivity = activity;

        if (isDeepLink) {
            // Resetting to 0 makes the next onActivityStarted see a count of 1 and report focus,
            // whatever was counted before. If a reload skip is pending, that start is skipped
            // instead and the count stays at 0.
            foregroundCounter.set(0);
            onActivityStarted(activity);
        }
    }
}
