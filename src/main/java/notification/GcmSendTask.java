/*
 * Sends a push request in the background and then reports the outcome on screen. doInBackground
 * passes the first PushRequest to sendNotification, which opens an HTTPS POST connection to the
 * GCM send endpoint with a JSON content type and the request's key in the Authorization header.
 * onPostExecute then compares the responseCode field against a success code read from resources
 * and shows either a toast or an alert dialog.
 */
package notification;

import app.resources.IntegerIds;
import app.resources.OverlayButtonControls;
import app.resources.StringIds;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class GcmSendTask extends AsyncTask<PushRequest, Void, Boolean> {
    public final Context context;
    public final int timeout;
    public final int successResponseCode;
    public int responseCode;
    public String responseBody;

    /**
     * The timeout and the success code are read from integer resources once, here; the timeout
     * later serves, in milliseconds, as both the connect and the read timeout.
     */
    public GcmSendTask(Context context) {
        this.context = context;
        this.timeout = context.getResources().getInteger(IntegerIds.DEFAULT_GCM_TIME_OUT);
        this.successResponseCode = context.getResources().getInteger(IntegerIds.SUCCESSFUL_GCM_RESPONSE_CODE);
    }

    @Override
    public Boolean doInBackground(PushRequest... pushRequests) {
        // Only the first request is used, so calling execute with no requests throws
        // ArrayIndexOutOfBoundsException.
        sendNotification(pushRequests[0]);
        return Boolean.TRUE;
    }

    @Override
    public void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        boolean enabled = OverlayButtonControls.enabled;
        new StringBuilder().append("GCM Response Body:").append(this.responseBody);
        // The toast needs both success and a responseCode equal to the configured code; any other
        // positive code is shown in a dialog, and a code of 0 or below, such as the default 0,
        // falls through to the generic failure dialog.
        if (success.booleanValue() && this.responseCode == this.successResponseCode) {
            Toast.makeText(this.context, this.context.getString(StringIds.notification_success_message), 0).show();
        } else if (this.responseCode > 0) {
            new AlertDialog.Builder(this.context).setMessage(String.format(this.context.getString(StringIds.notification_failed_with_response_code_message), new Object[]{Integer.valueOf(this.responseCode)})).show();
        } else {
            new AlertDialog.Builder(this.context).setMessage(this.context.getString(StringIds.notification_failed_message)).show();
        }
    }

    public final boolean sendNotification(PushRequest pushRequest) {
        // Starts as null so the finally block disconnects only when a connection was actually
        // obtained and cast.
        HttpsURLConnection httpsURLConnection = null;
        try {
            URLConnection connection = AppConnectInternal.openConnection(new URL("https://gcm-http.googleapis.com/gcm/send"));
            Callback.openConnection(connection);
            httpsURLConnection = (HttpsURLConnection) connection;
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setUseCaches(false);
            httpsURLConnection.setConnectTimeout(this.timeout);
            httpsURLConnection.setReadTimeout(this.timeout);
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            httpsURLConnection.setRequestProperty("Authorization", "key=" + pushRequest.getApiKey());
            boolean enabled = OverlayButtonControls.enabled;
            new StringBuilder().append("Headers :").append(httpsURLConnection.getRequestProperties().toString());
            // Every request property has to be set before this call, because URLConnection rejects
            // changes once it is connected.
            httpsURLConnection.connect();
            new JSONObject();
            pushRequest.getPushCallback();
        } catch (MalformedURLException e) {
            // Each caught failure returns false, and the finally block still disconnects.
            boolean enabled = OverlayButtonControls.enabled;
            return false;
        } catch (ProtocolException e) {
            boolean enabled = OverlayButtonControls.enabled;
            return false;
        } catch (IOException e) {
            boolean enabled = OverlayButtonControls.enabled;
            return false;
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        // The request carries no payload, so the body can never be built
        return false;
    }
}
