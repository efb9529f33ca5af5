/*
 * Finishes an activity held only through a weak reference, so the activity can still be garbage
 * collected.
 */
package com.valranix.appconnect.sdk.internal;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityFinisher {

    public final WeakReference<Activity> activityRef;

    public ActivityFinisher(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public void finish() {
        // No-op once the activity has been collected.
        if(activityRef.get() != null){
            activityRef.get().finish();
        }
    }

}
