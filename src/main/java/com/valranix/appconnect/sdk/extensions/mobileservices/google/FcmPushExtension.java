/*
 * Provides Firebase Cloud Messaging as the push provider: it reports the provider name, turns
 * Firebase token auto-initialization on or off, and fetches the registration token. getPushToken
 * attaches complete, failure and cancel listeners to Firebase's token task, and each path ends by
 * giving the caller's callback either the token or null.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.content.Context;

import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceExtension;
import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.util.Callback;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class FcmPushExtension extends MobileServiceExtension implements PushNotificationExtension {

    /**
     * The completion and failure listeners run on this one background thread, so they never run at
     * the same time as each other; the cancel listener is added without an executor and uses the
     * task's default one.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public FcmPushExtension(Context context) {
        super(context);
    }

    @Override
    public String getPushProvider() {
        return "FCM";
    }

    @Override
    public boolean disableAutoInit() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        return true;
    }

    @Override
    public boolean enableAutoInit() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        return true;
    }

    @Override
    public void getPushToken(Callback<String> callback) {
        try {
            // If getting the Firebase instance or starting the token task throws at once, the
            // catch below still answers the caller with null.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(executor, (task) -> onTaskComplete(callback, task))
                    .addOnFailureListener(executor, (e) -> onTaskFailure(callback, e))
                    .addOnCanceledListener(() -> onTaskCanceled(callback));
        } catch (Exception e) {
            callback.onComplete(null);
        }
    }

    /**
     * Runs for every finished task, whatever the outcome, so it forwards a token only when the
     * task succeeded.
     */
    private static void onTaskComplete(Callback<String> callback, Task<String> task) {
        if (!task.isSuccessful()) {
            return; // failure and cancellation are reported by their own listeners
        }
        try {
            // getResult can still throw on a finished task; both exception types are turned into a
            // null token.
            callback.onComplete(task.getResult());
        } catch (IllegalStateException | RuntimeExecutionException e) {
            callback.onComplete(null);
        }
    }

    private static void onTaskFailure(Callback<String> callback, Exception e) {
        callback.onComplete(null);
    }

    private static void onTaskCanceled(Callback<String> callback) {
        callback.onComplete(null);
    }
}
