/*
 * Drives the OTP screen for the register-and-add flow on top of OtpPresenter. Each call uses
 * SessionManager2 headers and path parameters. Resend repeats the stored start request and
 * replaces otpData, returning state to OtpMode.SEND. Submitting posts the entered code to verify.
 * On success it saves the username and then either finishes with RESULT_OK or polls nonce status
 * on the shared handler with a growing delay. A VPOS failure in verify or nonce polling, or nonce
 * status EX-BE-TIC-NON-003, shows a dialog instead. Dismissing it reloads the card list and
 * profiles into SessionManager2 and finishes with result 2008.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.enums.CitizenType;
import app.quanelix.enums.NonceStatus;
import app.quanelix.enums.OtpMode;
import session.SessionManager2;
import app.util2.AnimationConstants;
import app.util2.DialogUtils;
import app.util2.PrefsUtil;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.register.RegisterAndAddStartData;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CardListRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterAndAddStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterAndAddVerifyRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardListResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.NonceResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.RegisterAndAddStartResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.RegisterAndAddVerifyResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2;
import com.google.android.material.textfield.TextInputLayout;

public class OtpRegisterPresenter extends OtpPresenter {

    /**
     * Kept from construction and sent again unchanged on every resend.
     */
    public RegisterAndAddStartRequest request;

    /**
     * Created with the thread that builds the presenter. It runs the delayed nonce polls, and its
     * pending callbacks are removed if the activity is finishing when a poll returns.
     */
    public final Handler handler = new Handler();
    public long startTime;

    public OtpRegisterPresenter(OtpActivity2 activity, AppCompatTextView timerTextView, AppCompatTextView resendTextView, TextInputLayout otpMaskContainer, AppCompatEditText otpField, AppCompatTextView warningTextView, AppCompatTextView referenceTextView, AppCompatButton submitCodeButton, Toolbar toolbar, RegisterAndAddStartData startData, RegisterAndAddStartRequest request) {
        // The first OTP data comes from the start response the caller already received.
        super(activity, timerTextView, resendTextView, otpMaskContainer, otpField, warningTextView, referenceTextView, submitCodeButton, toolbar, startData.getOtp());
        this.request = request;
        // This request is only ever sent again from onResendRequested, so it is marked as a retry
        // once, up front.
        this.request.setRetry(true);
    }

    @Override
    public void onResendRequested() {
        // The path is formatted from the session's path and register path parameters, and the last
        // argument names the start operation.
        QuaneLixApiClient.getRfmService().requestRegisterAndAddStart(request, SessionManager2.getInstance().getAuthHeader(), SessionManager2.getInstance().getRegisterHeader(),
                activity.getString(R.string.bxflow_rcav_p, SessionManager2.getInstance().getPathParam(), SessionManager2.getInstance().getRegisterPathParam()),
                activity.getString(R.string.bxflow_param_name_start))
                .enqueue(new FlowResponseCallback<RegisterAndAddStartResponse>(activity) {
                    @Override
                    public void onError(FlowError error) {
                        activity.hideProgress();
                        showAlert(error.getStatus(), error.getError(), false);
                    }

                    @Override
                    public void onSuccess(RegisterAndAddStartResponse response) {
                        activity.hideProgress();
                        // resendCount, otpData and state are inherited. setupListeners runs again
                        // once the new otpData and state are in place.
                        resendCount++;
                        otpData = response.getData().getOtp();
                        state = OtpMode.SEND;
                        setupListeners();
                        activity.hideProgress();
                    }
                });
    }

    @Override
    public void sendOtp() {
        // The code is read straight from the field. Verify uses the same formatted path as start,
        // with a different operation name.
        QuaneLixApiClient.getRfmService().requestRegisterAndAddVerify(new RegisterAndAddVerifyRequest(otpField.getText().toString()),
                SessionManager2.getInstance().getAuthHeader(), SessionManager2.getInstance().getRegisterHeader(),
                activity.getString(R.string.bxflow_rcav_p, SessionManager2.getInstance().getPathParam(), SessionManager2.getInstance().getRegisterPathParam()),
                activity.getString(R.string.bxflow_param_name_verify))
                .enqueue(new FlowResponseCallback<RegisterAndAddVerifyResponse>(activity) {
                    @Override
                    public void onError(FlowError error) {
                        activity.hideProgress();
                        // A VPOS failure is not retried here. Once the user dismisses the message,
                        // the card list is reloaded and the screen closes with result 2008.
                        if (error.isVposFailed()){
                            DialogUtils.showMessageDialog(activity, activity.getString(R.string.bxflow_error_title),
                                    error.getError(), new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                           OtpRegisterPresenter.this.requestCardList2();
                                        }
                                    });
                        } else{
                            // The third argument is true only when the status equals the
                            // retry-finished or the already-approved string.
                            showAlert(error.getStatus(), error.getError(),
                                    activity.getString(R.string.bxflow_error_otp_retry_finished).equals(error.getStatus()) ||
                                            activity.getString(R.string.bxflow_error_otp_already_approved).equals(error.getStatus()));
                        }
                    }

                    @Override
                    public void onSuccess(RegisterAndAddVerifyResponse response) {
                        // The username is saved unmasked before branching, so both outcomes keep
                        // it.
                        PrefsUtil.saveUsername(SessionManager2.getInstance().getUserName());
                        PrefsUtil.setUsernameMasked(false);
                        if (response.getData().isNonceAvailable()) {
                            // The first poll waits 700 ms. requestNonce grows this same static
                            // value on each NONCE_SENT reply.
                            AnimationConstants.animationDuration = 700;
                            startTime = System.currentTimeMillis();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestNonce();
                                }
                            }, AnimationConstants.animationDuration);
                        } else {
                            // There is no nonce to wait for, so the screen closes with RESULT_OK
                            // at once.
                            activity.hideProgress();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }

                    }
                });
    }

    /**
     * Polls nonce status. APPROVED finishes with RESULT_OK, and NONCE_SENT schedules another poll.
     * Any other value ends polling and closes the screen without a result.
     */
    public final void requestNonce(){
        // This poll sends only the auth header, with a path built from the session's path and
        // nonce path parameters.
        QuaneLixApiClient.getRfmService().requestNonceForPayment(SessionManager2.getInstance().getAuthHeader(),
                activity.getString(R.string.bxflow_nonp, SessionManager2.getInstance().getPathParam(), SessionManager2.getInstance().getNoncePathParam()),
                activity.getString(R.string.bxflow_param_name_status))
                .enqueue(new FlowResponseCallback<NonceResponse>(activity) {
                    @Override
                    public void onError(FlowError error) {
                       activity.hideProgress();
                        // Status EX-BE-TIC-NON-003 is treated like a VPOS failure, and the card
                        // list is reloaded once the dialog is dismissed.
                        if (error.isVposFailed() || "EX-BE-TIC-NON-003".equals(error.getStatus())) {
                            DialogUtils.showMessageDialog(activity, activity.getString(R.string.bxflow_error_title),
                                    error.getError(), new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                           OtpRegisterPresenter.this.requestCardList2();
                                        }
                                    });
                        } else {
                            // Other errors go to showErrorWithResult with true, plus a flag that
                            // is true only for EX-BE-TIC-NON-002 and EX-BE-TIC-NON-004.
                            showErrorWithResult(error.getError(), true, "EX-BE-TIC-NON-002".equals(error.getStatus()) ||
                                    "EX-BE-TIC-NON-004".equals(error.getStatus()));
                        }
                    }

                    @Override
                    public void onSuccess(NonceResponse response) {
                        // The response data is compared against the NonceStatus string values.
                        if (response.getData().equals(NonceStatus.APPROVED.getValue())) {
                            activity.hideProgress();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else if (response.getData().equals(NonceStatus.NONCE_SENT.getValue())) {
                            // If the screen is already closing, pending polls are dropped rather
                            // than another one being scheduled.
                            if (activity.isFinishing()) {
                                handler.removeCallbacksAndMessages(null);
                                return;
                            }
                            // Back off before polling the nonce status again
                            AnimationConstants.animationDuration *= 1.35;
                            // Each wait is about 1.35 times the last, so the delays run roughly
                            // 700, 945, 1276 and 1722 ms while the status stays NONCE_SENT.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again when the poll runs, because the activity can
                                    // start finishing during the delay.
                                    if (!activity.isFinishing()) {
                                        requestNonce();
                                    }
                                }
                            }, AnimationConstants.animationDuration);
                        } else {
                            // An unrecognized status closes the screen without setting a result.
                            activity.hideProgress();
                            activity.finish();
                        }

                    }
                });
    }


    /**
     * Loads the cards and the user and merchant profiles for the session's user, then finishes
     * with result 2008. On error it shows an alert and does not finish here.
     */
    private void requestCardList2() {
        QuaneLixApiClient.getRfmService().requestCardList(SessionManager2.getInstance().getAuthHeader(), new CardListRequest(SessionManager2.getInstance().getUserId()),
                activity.getString(R.string.bxflow_uclp, SessionManager2.getInstance().getPathParam()), activity.getString(R.string.bxflow_param_name_cardList))
                .enqueue(new FlowResponseCallback<CardListResponse>(activity) {
                    @Override
                    public void onError(FlowError error) {
                        showAlert(error.getStatus(), error.getError(), true);
                    }

                    @Override
                    public void onSuccess(CardListResponse response) {
                        SessionManager2.getInstance().setCards(response.getData().getCards());

                        SessionManager2.getInstance().setName(response.getData().getUserProfile().getName());
                        SessionManager2.getInstance().setSurname(response.getData().getUserProfile().getSurname());
                        SessionManager2.getInstance().setCitizenId(response.getData().getUserProfile().getCitizenId());
                        // Citizen type 1 maps to TURKISH and 2 to CUSTOMER. Both 0 and any other
                        // value, such as 5, become UNSPECIFIED.
                        switch (response.getData().getUserProfile().getCitizenType()) {
                            case 0:
                                SessionManager2.getInstance().setCitizenType(CitizenType.UNSPECIFIED);
                                break;
                            case 1:
                                SessionManager2.getInstance().setCitizenType(CitizenType.TURKISH);
                                break;
                            case 2:
                                SessionManager2.getInstance().setCitizenType(CitizenType.CUSTOMER);
                                break;
                            default:
                                SessionManager2.getInstance().setCitizenType(CitizenType.UNSPECIFIED);
                        }
                        SessionManager2.getInstance().setMerchantProfile(response.getData().getMerchantProfile());
                        finishWithResultCode();
                    }
                });
    }

    /**
     * 2008 differs from RESULT_OK, so the caller can tell a card-list reload apart from a plain
     * verify success.
     */
    public final void finishWithResultCode() {
        activity.setResult(2008);
        activity.finish();
    }

}
