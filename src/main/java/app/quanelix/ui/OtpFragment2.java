/*
 * Runs the OTP step of a payment: it sends the typed code for verification, restarts the payment
 * to get a fresh code on resend and, when verification reports a nonce, polls the nonce status
 * until it settles. The presenter base gets the activity's views and the first OTP, and this
 * subclass keeps the start request to reuse on resend. Polling runs through a Handler and keeps
 * its growing delay in the static AnimationConstants.animationDuration, which sendOtp resets
 * before each polling chain. Result -1 (RESULT_OK) is set only when verification succeeds without
 * a nonce or polling reports APPROVED.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.os.Handler;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.payment.PaymentStartData;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.PaymentStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.PaymentVerifyRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.NonceResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.PaymentStartResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.PaymentVerifyResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2;
import com.google.android.material.textfield.TextInputLayout;

import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.enums.NonceStatus;
import app.quanelix.enums.OtpMode;
import session.SessionManager2;
import app.util2.AnimationConstants;

public class OtpFragment2 extends OtpPresenter {

    private long lastRetryTime;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so every
     * delayed poll runs on that thread.
     */
    private final Handler handler = new Handler();

    public PaymentStartRequest startRequest;

    public OtpFragment2(OtpActivity2 otpActivity, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextInputLayout textInputLayout, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatButton appCompatButton, Toolbar toolbar, PaymentStartData paymentStartData, PaymentStartRequest paymentStartRequest) {
        // Only the OTP part of the start data reaches the presenter; later codes come from resend
        // responses.
        super(otpActivity,appCompatTextView,appCompatTextView2,textInputLayout,appCompatEditText,appCompatTextView3,appCompatTextView4,appCompatButton,toolbar,paymentStartData.getOtp());
        this.startRequest = paymentStartRequest;
        // The caller's request object is flagged as a retry here, so every call to
        // onResendRequested sends it with that flag set.
        paymentStartRequest.setRetry(true);
    }

    // Polls the nonce status, backing off by a factor of 1.35 while the nonce is still pending
    private void requestNonce() {
        // Ends the chain of delayed polls once the activity is finishing, so no request is sent
        // for a closed screen.
        if (activity.isFinishing()) {
            return;
        }
        QuaneLixApiClient.getRfmService().requestNonceForPayment(SessionManager2.getInstance().getToken(),activity.getString(R.string.bxflow_nonp, SessionManager2.getInstance().getServicePath(),SessionManager2.getInstance().getServiceVersion()),activity.getString(R.string.bxflow_param_name_status)).enqueue(new FlowResponseCallback<NonceResponse>(activity) {
            @Override
            public void onError(FlowError flowError) {
                activity.hideLoading();
                // The last argument is true only for the two listed nonce error statuses and false
                // for any other error.
                showErrorWithResult(flowError.getError(),true, "EX-BE-TIC-NON-002".equals(flowError.getStatus()) || "EX-BE-TIC-NON-004".equals(flowError.getStatus()));
            }

            @Override
            public void onSuccess(NonceResponse nonceResponse) {
                // APPROVED finishes with a result and NONCE_SENT keeps polling. Any other status
                // ends polling and finishes the activity without a result.
                if (nonceResponse.getData().equals(NonceStatus.APPROVED.getValue())) {
                    activity.hideLoading();
                    activity.setResult(-1);
                    activity.finish();
                } else if(nonceResponse.getData().equals(NonceStatus.NONCE_SENT.getValue())){
                    // The delay is a long, so the product is truncated: starting from 700 ms the
                    // waits run 700, 945, 1275, 1721 and so on until the status changes.
                    AnimationConstants.animationDuration *= 1.35;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestNonce();
                        }
                    }, AnimationConstants.animationDuration);
                } else {
                    activity.hideLoading();
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onResendRequested() {
        // Sends the same stored start request again with the current session token and ticket, so
        // a new code is issued for the same payment.
        QuaneLixApiClient.getRfmService().requestPaymentStart(startRequest,SessionManager2.getInstance().getToken(),SessionManager2.getInstance().getTicketId(),activity.getString(R.string.bxflow_pym_p, SessionManager2.getInstance().getServicePath(),SessionManager2.getInstance().getServiceVersion()),activity.getString(R.string.bxflow_param_name_start)).enqueue(new FlowResponseCallback<PaymentStartResponse>(activity) {
            @Override
            public void onError(FlowError flowError) {
                activity.hideLoading();
                showAlert(flowError.getStatus(),flowError.getError(),false);
            }

            @Override
            public void onSuccess(PaymentStartResponse paymentStartResponse) {
                // A successful resend counts toward resendCount, swaps in the new OTP data and
                // returns the presenter to SEND mode before listeners are set up again for it.
                resendCount++;
                otpData = paymentStartResponse.getData().getOtp();
                state = OtpMode.SEND;
                setupListeners();
                activity.hideLoading();
            }
        });
    }

    @Override
    public void sendOtp() {
        // The code is read from the input field when the call is made, so later edits do not
        // affect the request in flight.
        QuaneLixApiClient.getRfmService().requestPaymentVerify(new PaymentVerifyRequest(otpField.getText().toString()),SessionManager2.getInstance().getToken(),SessionManager2.getInstance().getTicketId(),activity.getString(R.string.bxflow_pym_p, SessionManager2.getInstance().getServicePath(),SessionManager2.getInstance().getServiceVersion()),activity.getString(R.string.bxflow_param_name_verify)).enqueue(new FlowResponseCallback<PaymentVerifyResponse>(activity) {
            @Override
            public void onError(FlowError flowError) {
                activity.hideLoading();
                // The last argument is true when the status matches the retries-finished or
                // already-approved string resource, or when the error reports a failed virtual
                // POS.
                showAlert(flowError.getStatus(),flowError.getError(),activity.getString(R.string.bxflow_error_otp_retry_finished).equals(flowError.getStatus()) || activity.getString(R.string.bxflow_error_otp_already_approved).equals(flowError.getStatus()) || flowError.isVposFailed());
            }

            @Override
            public void onSuccess(PaymentVerifyResponse paymentVerifyResponse) {
                if (paymentVerifyResponse.getData().isNonceAvailable()) {
                    // Resets the shared delay so each new polling chain starts at 700 ms, whatever
                    // a previous chain grew it to. The loading indicator stays up until
                    // requestNonce reaches a final status.
                    AnimationConstants.animationDuration = 700L;
                    lastRetryTime = System.currentTimeMillis();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestNonce();
                        }
                    }, AnimationConstants.animationDuration);
                    return;
                }
                // No nonce means verification alone completed the payment, so the activity closes
                // with RESULT_OK at once.
                activity.hideLoading();
                activity.setResult(-1);
                activity.finish();
            }
        });
    }


}
