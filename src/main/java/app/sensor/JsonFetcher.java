/*
 * Downloads a JSON object from a URL on a single background thread and hands the outcome to a
 * UrlRequester.ResultCallback on the main thread. fetch queues one Runnable that opens the
 * connection, sends the request with a build-info header, reads the body when the status is 200
 * and parses it. Whatever happens, that Runnable's finally block calls postResult, which posts to
 * the main-looper handler so onSuccess or onError runs there. Because fetch shuts the executor
 * down right after queuing, an instance serves only one fetch.
 */
package app.sensor;

import android.os.Handler;
import android.os.Looper;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

// Fetches JSON from a URL on a background thread and delivers it on the main thread
public final class JsonFetcher {
    public static String logTag, errorPrefix;

    static { initStrings(false); }

    /**
     * Fills the static text fields from SensorCollector.decrypt; the static block runs it once
     * with false, and passing true runs the assignments a second time.
     */
    public static void initStrings(boolean r) {
        if (r) initStrings(false);
        logTag = SensorCollector.decrypt("");
        errorPrefix = SensorCollector.decrypt("");
    }

    /**
     * One worker thread; fetch shuts it down after queuing its task, so it never runs more than
     * one request.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so callback methods run on the UI thread, whichever thread calls
     * postResult.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Invoked only from the Runnable that postResult posts, so its methods run on the main thread.
     */
    public UrlRequester.ResultCallback callback;

    public JsonFetcher(UrlRequester.ResultCallback c) {
        callback = c;
    }

    public void fetch(final URL url) {
        try {
            executor.execute(new Runnable() {
                public static String requestMethod, headerName;
                public static String responseErrorPrefix, parseErrorPrefix, exceptionPrefix;
                public static String logTag;

                static { initStrings(false); }

                public static void initStrings(boolean r) {
                    if (r) initStrings(false);
                    requestMethod        = SensorCollector.decrypt("");
                    responseErrorPrefix  = SensorCollector.decrypt("");
                    parseErrorPrefix     = SensorCollector.decrypt("");
                    exceptionPrefix      = SensorCollector.decrypt("");
                    headerName           = SensorCollector.decrypt("");
                    logTag               = SensorCollector.decrypt("");
                }

                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    JSONObject jsonData = null;
                    try {
                        // The connection comes from AppConnectInternal and is registered with
                        // Callback before use; for a non-HTTP URL the cast throws
                        // ClassCastException, which the generic catch logs.
                        URLConnection urlConnection = AppConnectInternal.openConnection(url);
                        Callback.openConnection(urlConnection);
                        connection = (HttpURLConnection) urlConnection;
                        // Timeouts are in milliseconds: 10 s to read and 15 s to connect; a
                        // timeout surfaces as an exception in the generic catch.
                        connection.setReadTimeout(10000);
                        connection.setConnectTimeout(15000);
                        connection.setRequestMethod(requestMethod);
                        connection.setUseCaches(false);
                        connection.setRequestProperty(headerName, BaseComponent.getBuildInfo());

                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes, is logged and leaves jsonData null, so the callback gets onError.
                        int httpResult = Callback.getResponseCode(connection);
                        if (httpResult == HttpURLConnection.HTTP_OK) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(Callback.getInputStream(connection)));
                            // Lines are joined without separators, which JSON parsing tolerates
                            // because line breaks only occur between tokens.
                            StringBuffer response = new StringBuffer();
                            String line;

                            while ((line = reader.readLine()) != null) response.append(line);

                            reader.close();

                            jsonData = new JSONObject(response.toString());
                        } else {
                            Logger2.error(logTag, responseErrorPrefix + httpResult);
                        }
                    } catch (JSONException e) {
                        // Caught before the generic handler so malformed bodies get their own log
                        // prefix; jsonData stays null.
                        Logger2.error(logTag, parseErrorPrefix + e.toString());
                    } catch (Exception e) {
                        Logger2.error(logTag, exceptionPrefix + e.toString());
                        e.printStackTrace();
                    } finally {
                        // Runs on every path, so the connection is disconnected and the caller
                        // hears back even after an exception; jsonData is non-null only when
                        // parsing succeeded.
                        if (connection != null) connection.disconnect();
                        postResult(jsonData);
                    }
                }
            });
            // Lets the queued task finish, then refuses new work: a second fetch on this instance
            // throws RejectedExecutionException into the catch below.
            executor.shutdown();
        } catch (Exception e) {
            // Reached when queuing fails; posting null still gives the callback an onError.
            Logger2.error(logTag, errorPrefix + e);
            postResult(null);
        }
    }

    /**
     * Moves the result to the main thread: a non-null object goes to onSuccess, and null goes to
     * onError with a fixed message.
     */
    public final void postResult(final JSONObject data) {
        handler.post(new Runnable() {
            public static String nullResultMsg;

            static { initStrings(false); }

            public static void initStrings(boolean r) {
                if (r) initStrings(false);
                nullResultMsg = SensorCollector.decrypt("");
            }

            @Override
            public void run() {
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(nullResultMsg);
                }
            }
        });
    }
}
