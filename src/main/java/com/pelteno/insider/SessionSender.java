package com.pelteno.insider;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Sends a stored session to the marketing service. The service can't be had, so in this stand-in
 * the session is only logged; sending always completes.
 */
public class SessionSender {

    private static final String TAG = "Insider";

    private final Context context;

    public SessionSender(Context context) {
        this.context = context;
    }

    public void send(JSONObject session) {
        Log.i(TAG, "session of " + context.getPackageName() + " ended: " + session.length() + " values");
    }

    public void sendWithCallback(JSONObject session, SessionCallback callback) {
        callback.onStart();
        send(session);
        callback.onComplete();
    }
}
