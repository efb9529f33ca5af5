package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import session.SessionManager2;

/**
 * The payment flow's remembered sign-in name: the login screen fills it in next time, masked when it
 * is an 11-digit number (a phone or identity number); and the payment service's endpoint selected on
 * this device, which QuaneLixApiClient takes over its environment's host.
 */
public final class PrefsUtil {

    private static final String PREFS_NAME = "bxflow_prefs";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_USERNAME_MASKED = "usernameMasked";
    private static final String KEY_ENDPOINT = "endpoint";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs() {
        return SessionManager2.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getUsername() {
        return prefs().getString(KEY_USERNAME, "");
    }

    public static void saveUsername(String username) {
        prefs().edit().putString(KEY_USERNAME, username).apply();
    }

    public static boolean isUsernameMasked() {
        return prefs().getBoolean(KEY_USERNAME_MASKED, false);
    }

    public static void setUsernameMasked(boolean masked) {
        prefs().edit().putBoolean(KEY_USERNAME_MASKED, masked).apply();
    }

    /** The selected endpoint, or null when none is (the environment's host then). */
    public static String getEndpoint() {
        return prefs().getString(KEY_ENDPOINT, null);
    }

    public static void setEndpoint(Context context, String endpoint) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_ENDPOINT, endpoint).apply();
    }
}
