/*
 * Specializes OtpPresenter for the card add OTP step: it keeps the path and token from the card
 * add start data and uses them to send the entered code for verification. A resend repeats the
 * original CardAddStartRequest with retry set, replaces path, token and OTP data with the new
 * response, and increments resendCount. After a successful verification the card list is fetched
 * to refresh SessionManager2. The activity then finishes with RESULT_OK whether that fetch
 * succeeds or fails.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.enums.CitizenType;
import app.quanelix.enums.OtpMode;
import session.SessionManager2;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.card.CardAddData;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CardAddStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CardListRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.OtpVerifyRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardAddResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardAddVerifyResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardListResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Handles OTP verification and OTP resend for the card add flow.
 */

public class CardAddOtpFlow extends OtpPresenter {

    /**
     * path and token are replaced on each successful resend, and sendOtp reads them when it runs,
     * so a verification always uses the latest pair.
     */
    public String path;
    public String token;
    public CardAddStartRequest startRequest;

    public CardAddOtpFlow(OtpActivity2 activity,
                          AppCompatTextView txtSmsWarning,
                          AppCompatTextView txtTimer,
                          TextInputLayout txtInpOtpCode,
                          AppCompatEditText appcOtpCode,
                          AppCompatTextView txtOtpReference,
                          AppCompatTextView txtSenderText,
                          AppCompatButton applwNext,
                          Toolbar appcToolbar,
                          CardAddData cardAddData,
                          CardAddStartRequest startRequest){
        // The reply from the start data goes to the base class as the first OTP data.
        super(activity,txtSmsWarning,txtTimer,txtInpOtpCode,appcOtpCode,txtOtpReference,txtSenderText,
                applwNext,appcToolbar,cardAddData.getReply());
        this.startRequest=startRequest;
        path=cardAddData.getPath();
        token=cardAddData.getToken();

        // The stored request is changed in place, so every later resend sends it with retry set.
        this.startRequest.setRetry(true);

    }

    @Override
    public void onResendRequested() {
        // The resend uses the same session key, path format and parameter name as
        // CardAddFormController.startCardAdd, with the stored request.
        QuaneLixApiClient.getRfmService().requestCardAddStart(startRequest, SessionManager2.getInstance().getSessionKey(),
                activity.getString(R.string.bxflow_ca_p, SessionManager2.getInstance().getPathId()), activity.
                        getString(R.string.bxflow_param_name_card)).enqueue(new FlowResponseCallback<CardAddResponse>(activity) {
            @Override
            public void onSuccess(CardAddResponse response) {
                // The new path, token and reply replace the old ones before state returns to
                // OtpMode.SEND and setupListeners runs again; a failed resend keeps all of them.
                path=response.getData().getPath();
                token=response.getData().getToken();
                resendCount++;
                otpData = response.getData().getReply();
                state = OtpMode.SEND;
                setupListeners();
                activity.hideLoading();
            }

            @Override
            public void onError(FlowError error) {
                activity.hideLoading();
                // A failed resend shows the status and message, with false as the third argument.
                showAlert(error.getStatus(), error.getError(), false);
            }
        });
    }

    @Override
    public void sendOtp() {
        // The code typed in otpField goes in the request body, the token is passed as its own
        // argument, and the path fills the verify format together with the session's path ID.
        QuaneLixApiClient.getRfmService().requestCardVerify(new OtpVerifyRequest(otpField.getText().toString()), SessionManager2.getInstance().getSessionKey(),
                this.token, activity.getString(R.string.bxflow_cav_p, SessionManager2.getInstance().getPathId(), this.path),
                activity.getString(R.string.bxflow_param_name_verify)).enqueue(new FlowResponseCallback<CardAddVerifyResponse>(activity) {
            @Override
            public void onSuccess(CardAddVerifyResponse response) {
                completeVerification(response);
            }

            @Override
            public void onError(FlowError error) {
                activity.hideLoading();
                // The third argument to showAlert is true only when the status equals the
                // bxflow_error_otp_retry_finished or bxflow_error_otp_already_approved resource;
                // any other status gives false.
                showAlert(error.getStatus(), error.getError(),
                        activity.getString(R.string.bxflow_error_otp_retry_finished).equals(error.getStatus()) ||
                                activity.getString(R.string.bxflow_error_otp_already_approved).equals(error.getStatus()));
            }
        });
    }

    /**
     * Completes card verification flow by updating stored values and calling user card list
     * @param response Card Add verify response
     */
    public final void completeVerification(CardAddVerifyResponse response) {
        // Cards from the verification response are stored first, so SessionManager2 holds them
        // even if the list request fails.
        SessionManager2.getInstance().setCards(response.getData().getCards());
        QuaneLixApiClient.getRfmService().requestCardList(SessionManager2.getInstance().getSessionKey(),
                new CardListRequest(SessionManager2.getInstance().getUserId()),
                activity.getString(R.string.bxflow_uclp, SessionManager2.getInstance().getPathId()),
                activity.getString(R.string.bxflow_param_name_cardList)).
                enqueue(new FlowResponseCallback<CardListResponse>(activity) {
                    @Override
                    public void onSuccess(CardListResponse response) {
                        SessionManager2.getInstance().setCards(response.getData().getCards());
                        SessionManager2.getInstance().setName(response.getData().getUserProfile().getName());
                        SessionManager2.getInstance().setSurname(response.getData().getUserProfile().getSurname());
                        SessionManager2.getInstance().setCitizenId(response.getData().getUserProfile().getCitizenId());
                        // Maps the numeric type: 0 gives UNSPECIFIED, 1 TURKISH, 2 CUSTOMER, and
                        // any other value UNSPECIFIED, so 5 becomes UNSPECIFIED.
                        final int citizenType = response.getData().getUserProfile().getCitizenType();
                        SessionManager2.getInstance().setCitizenType(
                                citizenType == 0 ? CitizenType.UNSPECIFIED
                                        : citizenType == 1 ? CitizenType.TURKISH
                                        : citizenType == 2 ? CitizenType.CUSTOMER : CitizenType.UNSPECIFIED);
                        SessionManager2.getInstance().setMerchantProfile(response.getData().getMerchantProfile());

                        activity.hideLoading();
                        // RESULT_OK returns to the card add form, whose handleActivityResult for
                        // request code 1002 forwards it and finishes that screen as well.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onError(FlowError error) {
                        activity.hideLoading();
                        // Verification has already succeeded, so even a failed list request ends
                        // with RESULT_OK, but only after the error dialog is dismissed.
                        showError(error.getError(), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        });
                    }
                });
    }
}
