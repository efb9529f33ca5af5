/*
 * Shows the payment flow's alert dialogs through AlertDialogBuilder. These include error,
 * confirmation, message and agreement prompts, plus a WebView dialog for contract text. The
 * agreement dialog's positive button is a CancelClickListener: it shows loading and sends an
 * asynchronous cancel-after-login request built from SessionManager2 values. Its
 * CancelPaymentCallback then hides progress and calls onAgree. The two callback interfaces let
 * callers react to agreement and contract acceptance.
 */
package app.util2;

import com.renbefen.pegasus.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.ContractData;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CancelAfterLoginRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.PaymentActivity2;
import com.valranix.appconnect.sdk.AppConnectInternal;

import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import core.BaseActivity;
import session.SessionManager2;
import app.quanelix.dialog.AlertDialogBuilder;

public class DialogUtils {

    /**
     * The context must be an Activity or the cast throws ClassCastException. Nothing is shown
     * while the activity is finishing. The OK button has no listener, so closing the dialog just
     * runs onDismissListener.
     */
    public static void showErrorDialog(final Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        if (!((Activity) context).isFinishing()) {
            new AlertDialogBuilder(context)
                    .setTitle(R.string.bxflow_error_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.bxflow_dialog_ok, null)
                    .setOnDismissListener(onDismissListener)
                    .show();
        }
    }

    /**
     * Not cancelable, so back or an outside touch cannot close it; the only way out is OK, which
     * runs positiveButtonListener.
     */
    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener positiveButtonListener) {
        new AlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.bxflow_dialog_ok), positiveButtonListener)
                .show();
    }

    /**
     * Not cancelable. OK just closes the dialog, and onDismissListener runs on that dismissal.
     */
    public static void showMessageDialog(Context context, String title, String message, DialogInterface.OnDismissListener onDismissListener) {
        new AlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.bxflow_dialog_ok), null)
                .setOnDismissListener(onDismissListener)
                .show();
    }

    /**
     * Same finishing check and Activity cast as showErrorDialog. With exit true, OK finishes the
     * activity; with false, OK only closes the dialog.
     */
    public static void showErrorDialogWithExit(final Context context, String message, boolean exit) {
        // Skipping the dialog while finishing avoids attaching a window to an activity that is
        // going away.
        if (!((Activity) context).isFinishing()) {
            new AlertDialogBuilder(context)
                    .setTitle(R.string.bxflow_error_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.bxflow_dialog_ok, exit ? new DialogInterface.OnClickListener() {
                        // Runs only for the exit variant; the activity finishes after the user
                        // taps OK.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Activity) context).finish();
                        }
                    } : null)
                    .show();
        }
    }

    /**
     * Not cancelable. The negative button only closes the dialog. The positive button starts the
     * cancel request, and onAgree is called after the server answers.
     */
    public static void showAgreementDialog(final PaymentActivity2 activity, String title, String message, final AgreementCallback agreementCallback) {
        new AlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.bxflow_dialog_agree), new CancelClickListener(activity, agreementCallback))
                .setNegativeButton(activity.getString(R.string.bxflow_dialog_dismiss), null)
                .show();
    }

    /**
     * The inflated layout must contain a WebView with the id webview.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void showContractDialog(BaseActivity activity, int key, ContractData contractData, final ContractCallback contractCallback) {
        // Inflated without a parent because the builder attaches it as the dialog's content view.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.bxflow_dialog_webview, null);
        WebView webView = (WebView) AppConnectInternal.findViewById(convertView, R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Serves cached resources when present, even if expired, and loads from the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A transparent background lets the dialog's own background show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);

        // Key 0 selects the terms-of-service title, 1 the commercial-communication policy title,
        // and any other value the personal-data title.
        String title = key == 0 ? activity.getString(R.string.bxflow_terms_of_service) : key == 1 ? activity.getString(R.string.bxflow_policy_on_commercial_communication) : activity.getString(R.string.bxflow_personal_data_title);

        // This two-argument AlertDialogBuilder constructor takes the chosen title directly.
        Dialog dialog = new AlertDialogBuilder(activity, title)
                .setView(convertView)
                .setPositiveButton(R.string.bxflow_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only when OK is tapped; any other way the dialog closes does not
                        // call onAccept.
                        contractCallback.onAccept();
                    }
                })
                .create();

        // Key 0 selects the registration contract, 1 the promotion contract, 2 the KVK
        // information, and any other key falls back to the registration contract. So key 3 shows
        // the personal-data title over the registration text.
        String data = key == 0 ? contractData.getUserRegistrationContract() : key == 1 ? contractData.getPromotionContract() : key == 2 ? contractData.getKvkInformation() : contractData.getUserRegistrationContract();
        // Empty content leaves the WebView blank, but the dialog is still shown.
        if (!StringUtils2.isEmpty(data)) {
            webView.loadData(data, "text/html; charset=UTF-8", "UTF-8");
        }

        // Shown only after the content has been handed to the WebView.
        dialog.show();

    }

    /**
     * Called after the cancel request finishes, whether it succeeded or failed.
     */
    public interface AgreementCallback {
        void onAgree();
    }

    /**
     * Called when the user taps OK in the contract dialog.
     */
    public interface ContractCallback {
        void onAccept();
    }

    /**
     * Holds the activity and callback so that its nested response callback can reach both after
     * the asynchronous request returns.
     */
    public static class CancelClickListener implements DialogInterface.OnClickListener {

        private final PaymentActivity2 activity;
        private final AgreementCallback agreementCallback;

        public CancelClickListener(PaymentActivity2 activity, AgreementCallback agreementCallback) {
            this.activity = activity;
            this.agreementCallback = agreementCallback;
        }

        /**
         * Loading is shown before the request is enqueued; one of CancelPaymentCallback's two
         * handlers hides it again.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {

            activity.showLoading();

            // The ticket, token, client id and version all come from the SessionManager2 singleton
            // at tap time. The version is formatted into the bxflow_cp_algn resource. enqueue
            // returns at once, and the result arrives in CancelPaymentCallback.
            QuaneLixApiClient.getRfmService().requestCancelAfterLogin(new CancelAfterLoginRequest(
                    SessionManager2.getInstance().getTicket(),
                    activity.getString(R.string.bxflow_cncl_card_l)),
                    SessionManager2.getInstance().getToken(),
                    SessionManager2.getInstance().getClientId(),
                    activity.getString(R.string.bxflow_cp_algn, SessionManager2.getInstance().getVersion()),
                    activity.getString(R.string.bxflow_param_name_cancel)
            ).enqueue(new CancelPaymentCallback(this, activity));

        }

        // Hides the progress and notifies the callback whether the cancel request succeeds or fails
        private static class CancelPaymentCallback extends FlowResponseCallback<CancelPaymentResponse> {

            /**
             * Reaches the activity and AgreementCallback through this reference to the enclosing
             * listener.
             */
            private final CancelClickListener cancelClickListener;

            /**
             * The activity is passed as the FlowResponseCallback's context.
             */
            CancelPaymentCallback(CancelClickListener cancelClickListener, Context context) {
                super(context);
                this.cancelClickListener = cancelClickListener;
            }

            @Override
            public void onError(FlowError error) {
                cancelClickListener.activity.hideProgress();
                cancelClickListener.agreementCallback.onAgree();
            }

            @Override
            public void onSuccess(CancelPaymentResponse result) {
                cancelClickListener.activity.hideProgress();
                cancelClickListener.agreementCallback.onAgree();
            }
        }

    }

}
