// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config: no registry
// serves it), renamed sj.j_2 by the original build. Values come from the in-app defaults; a fetch
// reaches no backend and activates nothing new.
package sj;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class j_2 {
    private static j_2 instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private p_2 settings;

    private j_2(Context context) {
        this.context = context;
    }

    /** getInstance: the remote config of the default FirebaseApp. */
    public static synchronized j_2 m() {
        if (instance == null) {
            instance = new j_2(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** activate: the fetched values take effect; true when any changed. */
    public synchronized Task<Boolean> g() {
        return Tasks.forResult(false);
    }

    /** fetch: completes without new values, since no config backend is reachable. */
    public Task<Void> h() {
        return Tasks.forResult(null);
    }

    /** getBoolean: "true", "1", "yes", "y" and "on" (any case) read as true. */
    public synchronized boolean k(String key) {
        String value = p(key).toLowerCase(java.util.Locale.ROOT);
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }

    /** getString: the active value, else the default, else "". */
    public synchronized String p(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    /** setConfigSettingsAsync */
    public synchronized Task<Void> x(p_2 settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** setDefaultsAsync: reads a defaultsMap XML of entry/key/value elements. */
    public Task<Void> z(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText();
                    } else if (tag.equals("value")) {
                        value = parser.getText();
                    }
                } else if (event == XmlResourceParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        read.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }
}
