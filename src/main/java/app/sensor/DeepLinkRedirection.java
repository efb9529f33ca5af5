/*
 * Keeps one shared client that fetches a session token from a server and reports progress and
 * outcome to a Listener. The object overrides hooks of PowSyncClient (buildUrl, submitProof,
 * onProgress, logMessage, onCancelled, initWithConfig) and uses its inherited getState/setState,
 * scheduleFetch, getBaseUrl and getIntervalSeconds. start3 stores the listener and appId and
 * schedules a fetch. submitProof then posts the proof and appId as JSON on a new thread. A state
 * value of 3 marks a request in flight and 0 marks idle. A stored token is served by
 * getSessionToken until its expiry time passes.
 */
package app.sensor;

import android.app.Application;
import app.cards2.DeviceInfo2;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkRedirection extends PowSyncClient {
    /**
     * Created eagerly. getInstance2 returns this same object, so the listener, appId and token are
     * shared by every caller.
     */
    public static final DeepLinkRedirection instance = new DeepLinkRedirection();
    public static final String TAG = "";
    public long expiryTime = System.currentTimeMillis();
    public String sessionToken;
    public String errorMessage;
    public String appId;
    /**
     * Holds the parameters the server asks to be sent in a further round. buildUrl adds them to
     * one URL and then resets this field to "".
     */
    public String pendingParams = "";
    public Listener listener;

    public interface Listener {
        void onProgressValue(float progress);

        void onSuccess();

        void onFailure(String msg);

        void onFinish();

        void onReset();
    }

    public DeepLinkRedirection() {
    }

    public static DeepLinkRedirection getInstance2() {
        return instance;
    }

    /**
     * Every Listener call here assumes start3 has already set a listener. State 3 is set before
     * connecting. If something else changes the state while the request runs (onCancelled sets 0),
     * a 200 response is dropped: only onFinish fires and false is returned. A failed request is
     * reported through onFailure.
     */
    public final boolean sendRequest(String proof) {
        this.setState(3);
        HttpURLConnection connection = null;
        boolean success = false;
        try {
            URL url = new URL(getBaseUrl() + StringDecoder.decode(""));
            URLConnection urlConnection = AppConnectInternal.openConnection(url);
            Callback.openConnection(urlConnection);
            connection = (HttpURLConnection) urlConnection;
            // Values are in milliseconds: 10 s to read and 15 s to connect.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod(StringDecoder.decode(""));
            connection.setUseCaches(false);
            connection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            connection.setRequestProperty(StringDecoder.decode(""), DeviceInfo2.getHeaderValue());
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), proof);
            jsonParam.put(StringDecoder.decode(""), appId);
            DataOutputStream os = new DataOutputStream(Callback.getOutputStream(connection));
            os.write(jsonParam.toString().getBytes(StringDecoder.decode("")));
            os.flush();
            os.close();
            // Any status other than 200 leaves success false, and the server's response message
            // becomes the failure text.
            int responseCode = Callback.getResponseCode(connection);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(Callback.getInputStream(connection)));
                StringBuffer response = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                JSONObject jsonResponse = new JSONObject(response.toString());
                // getBoolean throws JSONException when the key is absent or not a boolean. That
                // case is caught below and reported as a failure.
                success = jsonResponse.getBoolean(StringDecoder.decode(""));
                if (getState() != 3) {
                    Logger2.warn(TAG, StringDecoder.decode(""));
                    listener.onFinish();
                    return false;
                }
                if (success) {
                    sessionToken = jsonResponse.getString(StringDecoder.decode(""));
                    // Example: with getIntervalSeconds() returning 300, the token expires 300000
                    // ms after this moment.
                    expiryTime = System.currentTimeMillis() + 1000L * getIntervalSeconds();
                } else if (jsonResponse.has(StringDecoder.decode(""))) {
                    // The server asked for another round with the returned parameters
                    pendingParams = jsonResponse.getString(StringDecoder.decode(""));
                    // Resets progress to zero, returns to idle and schedules another fetch after
                    // 100 ms. Returning here skips onSuccess, onFailure and onFinish for this
                    // round.
                    listener.onProgressValue(0.0f);
                    setState(0);
                    scheduleFetch(100L, 1);
                    return false;
                }
                // The token is masked as "***" so its value never reaches the log.
                Logger2.debug(TAG, StringDecoder.decode("") + success + StringDecoder.decode("")
                        + (sessionToken != null ? "***" : null) + StringDecoder.decode("") + errorMessage + StringDecoder.decode("") + pendingParams);
            } else {
                errorMessage = connection.getResponseMessage();
            }
        } catch (MalformedURLException e) {
            Logger2.error(TAG, e.toString());
            errorMessage = StringDecoder.decode("");
            e.printStackTrace();
        } catch (ProtocolException e) {
            Logger2.error(TAG, e.toString());
            errorMessage = StringDecoder.decode("");
            e.printStackTrace();
        } catch (IOException e) {
            Logger2.error(TAG, e.toString());
            errorMessage = StringDecoder.decode("");
            e.printStackTrace();
        } catch (JSONException jsonException) {
            Logger2.error(TAG, jsonException.toString());
            errorMessage = StringDecoder.decode("");
            jsonException.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The outcome is reported only if no cancel or state change happened during the request.
        // onSuccess or onFailure always fires before onFinish.
        if (getState() == 3) {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFailure(errorMessage);
            }
            this.setState(0);
        }
        listener.onFinish();
        return success;
    }

    /**
     * Returns "" when there is no token or it has expired. The strict comparison keeps a token
     * valid at exactly expiryTime. The method is synchronized, but sendRequest writes the token
     * without that lock.
     */
    public synchronized String getSessionToken() {
        if (null == sessionToken || (System.currentTimeMillis() > expiryTime)) {
            return "";
        }
        return sessionToken;
    }

    /**
     * Moves state 1 to 2 and state 3 to 0, and leaves any other state unchanged.
     */
    public void updateState() {
        int newState = 0;
        if (getState() == 1) {
            newState = 2;
        } else if (getState() == 3) {
            newState = 0;
        } else {
            return;
        }
        setState(newState);
    }

    @Override
    public String buildUrl() {
        // appId and pendingParams are URL-encoded and appended only when they are non-empty. If
        // the encoding name is unsupported, the partly built URL is still returned.
        StringBuilder sb = new StringBuilder(this.getBaseUrl() + StringDecoder.decode(""));
        try {
            if (null != appId && !appId.equals("")) {
                sb.append(StringDecoder.decode(""));
                sb.append(URLEncoder.encode(appId, StringDecoder.decode("")));
            }
            if (null != pendingParams && !pendingParams.equals("")) {
                sb.append(StringDecoder.decode(""));
                sb.append(URLEncoder.encode(pendingParams, StringDecoder.decode("")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        pendingParams = "";
        return sb.toString();
    }

    @Override
    public void initWithConfig(Application application, String appId, JSONObject config) {
        // The config object is ignored. Only the application and appId reach init.
        this.init(application, appId);
    }

    @Override
    public void logMessage(String message) {
        // This calls onFinish before onFailure, the reverse of the order used in sendRequest.
        Logger2.error(TAG, StringDecoder.decode("") + message);
        listener.onFinish();
        listener.onFailure(message);
    }

    @Override
    public void onCancelled() {
        // Setting state 0 makes a sendRequest still in flight discard its result.
        super.onCancelled();
        listener.onFinish();
        listener.onReset();
        this.setState(0);
    }

    @Override
    public void submitProof() {
        // sendRequest blocks on network I/O, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeepLinkRedirection.runSendRequest(DeepLinkRedirection.this, DeepLinkRedirection.this.getProofPayload());
            }
        }).start();
    }

    @Override
    public void onProgress(int value) {
        // Maps the value onto a 0–1 scale: 7 becomes 0.7f.
        listener.onProgressValue(1.0f * value / 10);
    }

    public static boolean runSendRequest(DeepLinkRedirection self, String proof) {
        return self.sendRequest(proof);
    }

    /**
     * The listener is replaced even when the call returns early, so a request already running
     * reports to the new listener. Calls made in state 1 or 3 are ignored, and appId only changes
     * when a fetch is actually scheduled.
     */
    public void start3(Listener listener, String appId) {
        this.listener = listener;
        if ((int) getState() == (int) 1) {
            return;
        }
        if ((int) getState() == (int) 3) {
            return;
        }
        this.appId = appId;
        scheduleFetch(100L, 1);
    }
}
