/*
 * Turns a Volley error into a message for the user and routes it to a callback by HTTP status.
 * handleError reads the status and message through the two static helpers and gives 410 and 403
 * their own callbacks. It falls back to onOtherError when the special callback returns false.
 */
package com.renbefen.pegasus.util;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.renbefen.pegasus.R;
import com.renbefen.pegasus.core.Pegasus;

import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.SessionManager;

public final class PGSServiceErrorHandler {

    public static void handleError(VolleyError error, ErrorCallback callback) {

        // If the special callback returns false, onOtherError still runs with the same message.
        // For example, a 403 logs the user out and calls onLoginExpired, and if that returns false
        // it also calls onOtherError. The return value of onOtherError is not read.
        boolean isSpecialHandled = false;

        int status = getStatusCode(error);
        String msg = getErrorMessage(error);

        // PNR Expired
        if (status == APIErrors.PNR_EXPIRED.value) {

            isSpecialHandled = callback.onPnrExpired(msg);
        }
        // Login Expired
        else if (status == APIErrors.LOGIN_EXPIRED.value) {

            SessionManager.logout();

            isSpecialHandled = callback.onLoginExpired(msg);
        }

        // Other
        if (!isSpecialHandled) {

            callback.onOtherError(msg);
        }
    }

    public static String getErrorMessage(VolleyError error) {

        String msg;

        if (error instanceof NoConnectionError) {

            msg = Pegasus.getInstance().getString(R.string.error_nointernetconnnection);
        } else if (error instanceof TimeoutError) {

            msg = Pegasus.getInstance().getString(R.string.error_retry_again_later);
        } else if (error instanceof ParseError) {

            msg = Pegasus.getInstance().getString(R.string.error_retry_again_later);
        } else {

            // Any other error is expected to carry a JSON object body with meta.error_message. A
            // missing response, a body that is not an object, or a missing key all fall back to
            // the retry-later popup text.
            try {

                String responseJsonString = new String(error.networkResponse.data);
                Object obj = new JSONTokener(responseJsonString).nextValue();

                JSONObject response = (JSONObject) obj;
                JSONObject meta = response.getJSONObject("meta");

                msg = meta.getString("error_message");
            } catch (Exception e) {
                // Unexpected Error
                msg = Pegasus.getInstance().getString(R.string.popup_retrylater);
            }
        }

        return msg;
    }

    public static int getStatusCode(VolleyError error) {

        // Stays 0 when the error or its networkResponse is null, so such errors never match 410 or
        // 403.
        int status = 0;

        try {

            status = error.networkResponse.statusCode;
        } catch (NullPointerException ignored) {

        }

        return status;
    }

    public interface ErrorCallback {

        boolean onPnrExpired(String msg);
        boolean onLoginExpired(String msg);
        boolean onOtherError(String msg);
    }

    public enum APIErrors {

        PNR_EXPIRED(410),
        LOGIN_EXPIRED(403);

        public final int value;

        APIErrors(int value) {

            this.value = value;
        }
    }
}
