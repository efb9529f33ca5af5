/*
 * Keeps one identifier in SharedPreferences: getOrCreateId reads it, first writing the Base64 form
 * of the current millisecond clock when nothing is stored, and returns the decoded text. removeKey
 * deletes a single preference key, and nowAsString supplies the seed value. Errors are logged
 * rather than thrown, so callers always get a string back.
 */
package app.sensor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class IdStore {

    public static final String TAG = "";

    /**
     * Opens an editor only when the key is present, so removing an absent key writes nothing;
     * apply() saves in the background.
     */
    public static void removeKey(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConfig.decrypt(""), 0);
        if (sharedPreferences.contains(key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * The epoch clock in milliseconds as plain decimal digits, used as the seed written by
     * getOrCreateId.
     */
    public static String nowAsString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Returns "" when the base context is null, the decoded stored value on success, and on any
     * exception the value first assigned to id.
     */
    public static String getOrCreateId(Application application) {
        String id = AppConfig.decrypt("");
        try {
            Context baseContext = application.getBaseContext();
            if (baseContext == null) {
                Logger2.warn(TAG, AppConfig.decrypt(""));
                return "";
            }
            SharedPreferences sharedPreferences =
                    baseContext.getSharedPreferences(AppConfig.decrypt(""), 0);
            String storedValue = sharedPreferences.getString(AppConfig.decrypt(""), "");
            // Seeds the preference only when it is absent or empty; commit() writes synchronously
            // so the read just below sees the new value.
            if (storedValue.isEmpty()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(AppConfig.decrypt(""), Base64Util.encodeBase64(nowAsString()));
                editor.commit();
            }
            id = Base64Util.decodeBase64(sharedPreferences.getString(AppConfig.decrypt(""), AppConfig.decrypt("")));
            // Runs after the read so the value has already been captured; it uses the Application
            // itself as the Context.
            removeKey(application, AppConfig.decrypt(""));
        } catch (Exception e) {
            Logger2.warn(TAG, e.getMessage());
        }
        return id;
    }
}
