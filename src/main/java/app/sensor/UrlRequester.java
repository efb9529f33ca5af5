/*
 * Singleton that builds a request URL from a base URL, an action number and device details from
 * AccountInfo, then fetches it as JSON. request checks the network first. Without a network, or
 * when building or fetching throws, it posts to the callback on the main thread: onCancel in the
 * first case, onError in the second. Otherwise the URL goes to JsonFetcher, which holds the same
 * callback.
 */
package app.sensor;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

import org.json.JSONObject;

public class UrlRequester {

    public static UrlRequester getInstance() {
        return INSTANCE;
    }

    public interface ResultCallback {
        void onSuccess(JSONObject result);

        void onCancel();

        void onError(String msg);
    }

    public static final UrlRequester INSTANCE = new UrlRequester();

    /**
     * Appends two path segments, then sets the encoded query to a prefix plus the action's
     * endpoint text, and only then adds six device parameters; encodedQuery replaces any existing
     * query, including one in browserUrl, so reversing these steps would drop the parameters.
     */
    public final String buildUrl(Application context, String browserUrl, int action) {
        AccountInfo bridge = new AccountInfo(context, null);
        Uri.Builder builder = Uri.parse(browserUrl).buildUpon();
        builder.appendPath(SensorCollector.decrypt(""));
        builder.appendPath(SensorCollector.decrypt(""));
        builder.encodedQuery(SensorCollector.decrypt("") + getEndpointPath(action));
        builder.appendQueryParameter(SensorCollector.decrypt(""), bridge.startTime());
        builder.appendQueryParameter(SensorCollector.decrypt(""), bridge.systemVersion());
        builder.appendQueryParameter(SensorCollector.decrypt(""), bridge.model());
        builder.appendQueryParameter(SensorCollector.decrypt(""), bridge.hardWareType());
        builder.appendQueryParameter(SensorCollector.decrypt(""), bridge.appIdentifier());
        builder.appendQueryParameter(SensorCollector.decrypt(""), bridge.androidId());
        String built = builder.toString();
        return built;
    }

    public void request(Application context, String browserUrl, int action, ResultCallback callback) {
        try {
            if (NetworkMonitor.isNetworkAvailable()) {
                String builtUrl = buildUrl(context, browserUrl, action);
                new JsonFetcher(callback).fetch(new URL(builtUrl));
            } else {
                // A null error makes notifyCallback report cancellation instead of an error.
                notifyCallback(null, callback);
            }
        } catch (Exception e) {
            // Any exception, a malformed URL included, becomes an onError call with a fixed
            // message.
            notifyCallback(SensorCollector.decrypt(""), callback);
        }
    }

    /**
     * Posts to the main looper, so callbacks run on the UI thread whatever thread called request;
     * a non-null error selects onError, null selects onCancel.
     */
    public final void notifyCallback(final String error, final ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String str = error;
                if (str != null) {
                    callback.onError(str);
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Actions 0 to 4 each have their own branch; any other value, negative ones included, falls to
     * a shared default string.
     */
    public final String getEndpointPath(int actionType) {
        if (actionType == 0) {
            return SensorCollector.decrypt("");
        }
        String encrypted;
        if (actionType == 1) {
            encrypted = "";
        } else if (actionType == 2) {
            encrypted = "";
        } else if (actionType == 3) {
            encrypted = "";
        } else {
            if (actionType != 4) {
                return SensorCollector.decrypt("");
            }
            encrypted = "";
        }
        return SensorCollector.decrypt(encrypted);
    }
}
