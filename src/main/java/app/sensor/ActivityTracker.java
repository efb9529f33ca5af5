/*
 * Records activity pause and resume moments as timestamped pairs while registered for lifecycle
 * callbacks, and logs each transition with the activity's local class name. Pause and resume both
 * append to a shared list capped at ten entries. flushEvents turns that list into one string and
 * empties it, so callers read and reset the buffer in one call. The label strings are filled once
 * when the class loads.
 */
package app.sensor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Raw list of Pair<String, Long> entries; it grows only in onActivityPaused and
     * onActivityResumed and is emptied only by flushEvents.
     */
    public ArrayList pendingEvents = new ArrayList();
    public static String pausedPrefix;
    public static String eventTag;
    public static String resumedPrefix;

    static {
        initialize(false);
    }

    public ActivityTracker() {
    }

    /**
     * With true the method calls itself once with false and then assigns again, so either argument
     * leaves the same three labels set.
     */
    public static void initialize(boolean fromStatic) {
        if (fromStatic) {
            initialize(false);
        }
        pausedPrefix = SensorCollector.decrypt("");
        eventTag = SensorCollector.decrypt("");
        resumedPrefix = SensorCollector.decrypt("");
    }

    /**
     * Concatenates each pair's label and millisecond time in insertion order, then clears the
     * list; if any step throws, the error is logged, an empty string is returned and the clear is
     * skipped.
     */
    public String flushEvents() {
        try {
            String result = "";
            for (Iterator events = this.pendingEvents.iterator(); events.hasNext(); ) {
                Pair event = (Pair) events.next();
                result = result + ((String) event.first) + "" + event.second + "";
            }
            this.pendingEvents.clear();
            return result;
        } catch (Exception e) {
            ErrorLogger.appendError(e);
            return "";
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Once ten events are pending, later transitions are not stored until the next flush, but
        // they are still logged.
        if (this.pendingEvents.size() < 10) {
            this.pendingEvents.add(new Pair("", Long.valueOf(System.currentTimeMillis())));
        }
        Logger2.info(eventTag, pausedPrefix + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.pendingEvents.size() < 10) {
            this.pendingEvents.add(new Pair("", Long.valueOf(System.currentTimeMillis())));
        }
        Logger2.info(eventTag, resumedPrefix + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
