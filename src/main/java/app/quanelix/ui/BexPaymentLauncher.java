/*
 * Starts the payment login screen for a host app in one of two modes and routes later outcomes
 * back to that mode's listener. start and startQr check their inputs, store the environment and
 * listener in static fields, reset the SessionManager2 singleton with the ticket, token and
 * merchant id, and launch LoginActivity. startQr also parses the QR JSON into LoginData and passes
 * it as the LOGIN_DATA extra. errorCode records which mode ran last, and the notify methods read
 * it to pick a listener, so a start method must have stored that listener before any notify call.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import session.SessionManager2;
import app.util2.StringUtils2;

import com.lantefen.mobil.bexflowsdk.base.BEXPaymentListener;
import com.lantefen.mobil.bexflowsdk.base.BEXPaymentQRListener;
import com.lantefen.mobil.bexflowsdk.en.Environment;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.login.LoginData;
import com.lantefen.mobil.bexflowsdk.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BexPaymentLauncher {

    public static Environment environment;
    public static BEXPaymentListener listener;
    public static BEXPaymentQRListener qrListener;
    /**
     * Mode selector read by the notify methods: 0 routes to listener, which start sets, and 1 to
     * qrListener, which startQr sets. Any other value makes every notify method do nothing.
     */
    public static int errorCode = 0;

    public static Environment getEnvironment() { return environment; }

    public static void start(Context context, Environment env, String ticket, String token, String merchantId,
                             BEXPaymentListener BEXPayListener) {

        // Set before validation so that the ticket failure below is routed to the listener stored
        // just before it.
        errorCode = 0;
        if (BEXPayListener == null) {
            Toast.makeText(context, context.getString(R.string.bxflow_error_listener_empty), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // A null env falls back to Environment.TEST. It is kept statically so getEnvironment
            // returns it after the launch.
            environment = env == null ? Environment.TEST : env;
            listener = BEXPayListener;
            if (StringUtils2.isNullOrEmpty(ticket) ||
                    StringUtils2.isNullOrEmpty(token) ||
                    StringUtils2.isNullOrEmpty(merchantId)) {
                // From here on a listener exists, so bad session values are reported through it
                // rather than with a toast.
                notifyFailure(context.getString(R.string.bxflow_error_payment_ticket_dead), context.getString(R.string.bxflow_ticket_token_exception));
                return;
            }
        }

        // Cleared first so that values from an earlier session cannot carry into this one.
        SessionManager2.getInstance().clear();
        SessionManager2.getInstance().setTicket(ticket);
        SessionManager2.getInstance().setToken(token);
        SessionManager2.getInstance().setMerchantId(merchantId);

        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startQr(Context context, Environment env, String qrData, String token, String merchantId, String ticket,
                               BEXPaymentQRListener bexPaymentQRListener) {
        // Set before any check so that every failure reported below reaches qrListener.
        errorCode = 1;
        LoginData loginData;
        if (TextUtils.isEmpty(qrData)) {
            Toast.makeText(context, context.getString(R.string.bxflow_error_listener_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (bexPaymentQRListener == null) {
            Toast.makeText(context, context.getString(R.string.bxflow_error_listener_empty), Toast.LENGTH_SHORT).show();
            return;
        } else {

            Gson gson = new Gson();
            environment = env == null ? Environment.TEST : env;
            qrListener = bexPaymentQRListener;

            // qrData must be a JSON object holding the login data under "flowQrLoginData".
            // Malformed JSON is reported through the QR listener as a missing userId.
            try {
                JsonElement jsonElement = gson.fromJson(qrData, JsonObject.class);
                JsonElement jsonObject = jsonElement.getAsJsonObject().getAsJsonObject("flowQrLoginData");
                loginData = gson.fromJson(jsonObject, LoginData.class);
            } catch (RuntimeException e) {
                loginData = null;
            }

            // The checks run in the order userId, path, token, and only the first missing field is
            // reported.
            if (loginData == null || loginData.getReply() == null
                    || loginData.getReply().getUserProfile() == null
                    || StringUtils2.isNullOrEmpty(loginData.getReply().getUserProfile().getUserId())) {
                notifyFailure(context.getString(R.string.bxflow_internal_app_param_error), context.getString(R.string.bxflow_userId_exception));
                return;
            } else if (StringUtils2.isNullOrEmpty(loginData.getPath())) {
                notifyFailure(context.getString(R.string.bxflow_internal_app_param_error), context.getString(R.string.bxflow_path_exception));
                return;
            } else if (StringUtils2.isNullOrEmpty(loginData.getToken())) {
                notifyFailure(context.getString(R.string.bxflow_internal_app_param_error), context.getString(R.string.bxflow_token_exception));
                return;
            }
        }

        SessionManager2.getInstance().clear();
        SessionManager2.getInstance().setToken(token);
        SessionManager2.getInstance().setMerchantId(merchantId);
        SessionManager2.getInstance().setTicket(ticket);

        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("LOGIN_DATA", loginData);
        context.startActivity(intent);
    }

    public static void notifyFailure(String statusCode, String message) {
        if (errorCode == 0)
            listener.onFailure(statusCode, message);
        else if (errorCode == 1)
            qrListener.onFailure(statusCode, message);
    }

    /**
     * Only the QR listener receives the values, and it takes cardId before reference.
     */
    public static void notifySuccess(String bexCode, String reference, String cardId) {
        if (errorCode == 0)
            listener.onSuccess();
        else if (errorCode == 1)
            qrListener.onSuccess(bexCode, cardId, reference);
    }

    public static void notifyCanceled() {
        if (errorCode == 0)
            listener.onCanceled();
        else if (errorCode == 1)
            qrListener.onCanceled();
    }

}
