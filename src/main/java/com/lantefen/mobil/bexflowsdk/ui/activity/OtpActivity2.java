/*
 * Collects a one-time password for one of three flows (payment, card add or registration), chosen
 * by the "otpType" extra. onCreate reads that flow's request and response pair from the intent; if
 * either is missing it reports a server error through BexPaymentLauncher and finishes. Otherwise
 * initPresenter builds the presenter for that flow from the screen's views. While the activity is
 * resumed an SMS receiver is registered: a retrieved SMS opens the user-consent screen with
 * request code 1559, and the returned message fills the OTP field when it contains the presenter's
 * reference number.
 */
package com.lantefen.mobil.bexflowsdk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.lantefen.mobil.bexflowsdk.R;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CardAddStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.PaymentStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterAndAddStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardAddResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.PaymentStartResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.RegisterAndAddStartResponse;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.quanelix.ui.CardAddOtpFlow;
import app.quanelix.ui.OtpFragment2;
import app.quanelix.ui.OtpPresenter;
import app.quanelix.ui.OtpRegisterPresenter;
import app.quanelix.ui.BexPaymentLauncher;

import app.quanelix.enums.OtpType;

import core.BaseActivity;

public final class OtpActivity2 extends BaseActivity {

    /**
     * Stays null when otpType matches none of the three handled types, which is why
     * onActivityResult, onBackPressed and onDestroy check it before use.
     */
    public OtpPresenter presenter;

    /**
     * Decides which request/response pair below is filled and which presenter class initPresenter
     * builds; only the pair for this type is set.
     */
    public OtpType otpType;

    //payment otp request response
    public PaymentStartResponse paymentResponse;
    public PaymentStartRequest paymentRequest;

    //card add otp request response
    public CardAddResponse cardAddResponse;
    public CardAddStartRequest cardAddRequest;

    //register request
    public RegisterAndAddStartRequest registerRequest;
    public RegisterAndAddStartResponse registerResponse;

    public Toolbar toolbar;
    public AppCompatTextView headerInfo;
    public AppCompatTextView timerText;
    public TextInputLayout otpLayout;
    public AppCompatEditText otpInput;
    public AppCompatTextView refInfo;
    public AppCompatTextView bankInfo;
    public AppCompatButton sendButton;

    /**
     * Reports a failure to the launcher using the internal-server-error and network-exception
     * strings, then closes the screen. Each caller returns right after, so no presenter is built.
     */
    private void showServerError() {
        BexPaymentLauncher.notifyFailure(getString(R.string.bxflow_internal_server_error),
                getString(R.string.bxflow_general_network_exception));
        finish();
    }

    private void initPresenter() {

        headerInfo = findViewById(R.id.apptxt_otp_header_info);
        timerText = findViewById(R.id.apptxt_otp_timer);

        otpLayout = findViewById(R.id.txtinp_otp_input);
        otpInput = findViewById(R.id.appedt_otp_input);

        refInfo = findViewById(R.id.apptxt_otp_ref_info);
        bankInfo = findViewById(R.id.apptxt_otp_bank_info);
        sendButton = findViewById(R.id.appbtn_otp_send);

        toolbar = findViewById(R.id.tlbr_green_payment);
        initToolbar();

        // Each branch passes getData() of its response, so onCreate must already have read a
        // non-null response for the chosen type.
        if (otpType == OtpType.PAYMENT) {
            presenter = new OtpFragment2(this,
                    headerInfo,
                    timerText,
                    otpLayout,
                    otpInput,
                    refInfo,
                    bankInfo,
                    sendButton,
                    toolbar,
                    paymentResponse.getData(),
                    paymentRequest);
        } else if (otpType == OtpType.CARDADD) {
            presenter = new CardAddOtpFlow(this,
                    headerInfo,
                    timerText,
                    otpLayout,
                    otpInput,
                    refInfo,
                    bankInfo,
                    sendButton,
                    toolbar,
                    cardAddResponse.getData(),
                    cardAddRequest);
        } else if (otpType == OtpType.REGISTER) {
            presenter = new OtpRegisterPresenter(this,
                    headerInfo,
                    timerText,
                    otpLayout,
                    otpInput,
                    refInfo,
                    bankInfo,
                    sendButton,
                    toolbar,
                    registerResponse.getData(),
                    registerRequest);
        }
    }

    private void registerSmsReceiver() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // A null sender means an SMS from any number can trigger the consent prompt.
        client.startSmsUserConsent(null);

        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Only broadcasts from holders of SmsRetriever.SEND_PERMISSION reach the receiver. onPause
        // unregisters it, so registration and removal pair up with each resume and pause.
        registerReceiver(smsReceiver,
                filter,
                SmsRetriever.SEND_PERMISSION,
                null);
    }

    public final void initToolbar() {
        // The title is empty, so the toolbar shows only the up arrow enabled below.
        toolbar.setTitle("");
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns the first run of otpLength consecutive digits anywhere in the message, or null if
     * there is none. For otpLength 6 and "Ref 4821 code 735912", "4821" is too short and the
     * result is "735912".
     */
    public final String extractOtp(String message,int otpLength) {
        Pattern pattern = Pattern.compile("(|^)\\d{" + otpLength + "}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find())
            return matcher.group(0);
        return null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1559 must match the request code the SMS receiver uses when it starts the consent
        // intent.
        if (requestCode == 1559) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                //That gives all message to us.
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    // The SMS is used only if it contains the current OTP data's reference number,
                    // so a message for another transaction does not fill the field. It is also
                    // skipped while the activity is finishing.
                    if (presenter != null && presenter.getOtpData() != null && presenter.getOtpData().getRefNum() != null &&
                            message.contains(presenter.getOtpData().getRefNum()) &&
                            !isFinishing()) {
                        String otpCode = extractOtp(message, presenter.getOtpData().getOtpCodeLength());
                        if (otpCode!= null && !otpCode.isEmpty()) {
                            otpInput.setText(otpCode);
                            // Moves the cursor to the end of the inserted code.
                            otpInput.setSelection(otpInput.length());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a presenter (unknown otpType), back falls through to the default behaviour.
        if (presenter != null) {
            presenter.cancel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxflow_activity_otp);
        Bundle extras = getIntent().getExtras();
        // Each type needs both its request and response extras; if one is missing, a server error
        // is reported and onCreate returns before initPresenter. An otpType value matching none of
        // the three still reaches initPresenter, which finds the views but builds no presenter.
        if (extras != null && extras.get("otpType") != null) {
            if (extras.get("otpType").equals(OtpType.PAYMENT)) {
                otpType = OtpType.PAYMENT;
                if (extras.get("pymstrtresp") != null &&
                        extras.get("pymstrtreq") != null) {
                    paymentResponse = (PaymentStartResponse) extras.get("pymstrtresp");
                    paymentRequest = (PaymentStartRequest) extras.get("pymstrtreq");
                } else {
                    showServerError();
                    return;
                }
            } else if (extras.get("otpType").equals(OtpType.CARDADD)) {
                otpType = OtpType.CARDADD;
                if (extras.get("crdaddstrtresp") != null &&
                        extras.get("crdaddstrtreq") != null) {
                    cardAddResponse = (CardAddResponse) extras.get("crdaddstrtresp");
                    cardAddRequest = (CardAddStartRequest) extras.get("crdaddstrtreq");
                } else {
                    showServerError();
                    return;
                }
            } else if (extras.get("otpType").equals(OtpType.REGISTER)) {
                otpType = OtpType.REGISTER;
                if (extras.get("regstrresp") != null &&
                        extras.get("regstrreq") != null) {
                    registerRequest = (RegisterAndAddStartRequest) extras.get("regstrreq");
                    registerResponse = (RegisterAndAddStartResponse) extras.get("regstrresp");
                } else {
                    showServerError();
                    return;
                }
            }
            initPresenter();
        } else {
            // Missing extras or a missing "otpType" are handled as a server error.
            showServerError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Skipped when no presenter was built, for example after an early showServerError.
            presenter.resetState();
        }
    }

    /**
     * Reacts only to SMS_RETRIEVED_ACTION broadcasts with a SUCCESS status. It then starts the
     * consent intent carried in the extras, and the result returns to onActivityResult under
     * request code 1559.
     */
    public BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                return;
            }

            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                // On success the extras hold a consent intent rather than the message itself; the
                // text is delivered only after the user approves.
                Intent messageintent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                OtpActivity2.this.startActivityForResult(messageintent, 1559);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registerSmsReceiver in onResume, so the receiver is registered only while
        // the activity is in the foreground.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume both re-registers the receiver and starts a new consent request.
        registerSmsReceiver();
    }

}
