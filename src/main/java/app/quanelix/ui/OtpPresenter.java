/*
 * Shared logic for a one-time-code screen, with subclasses supplying sendOtp and
 * onResendRequested. The constructor sets the SEND state and calls setupListeners, which fills the
 * labels and starts a java.util.Timer countdown from the code's expiry time. Timer tasks run off
 * the UI thread and post label changes through runOnUiThread. When the countdown expires, the
 * state switches to RESEND and the same action button asks for a new code, within resendLimit.
 * Error dialogs clear the code field when dismissed, and then either finish the activity or reopen
 * the keyboard.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.OTP;
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Timer;
import java.util.TimerTask;

import app.quanelix.dialog.AlertDialogBuilder;
import app.quanelix.enums.OtpMode;
import app.util2.KeyboardUtils;
import app.util2.StringUtils2;

public abstract class OtpPresenter {
    public OtpActivity2 activity;
    /**
     * Holds both the one-shot expiry task and the per-second label task; it is null when no
     * countdown runs.
     */
    public Timer countdownTimer;
    /**
     * Milliseconds counted so far; each tick adds 1000 before computing the label.
     */
    public long elapsedMillis;
    /**
     * Code lifetime in milliseconds, set in setupListeners from the expiry time in seconds.
     */
    public int expirationMillis;

    public OTP otpData;
    public OtpMode state;
    public int sendCount = 0;
    /**
     * Once resendCount reaches this value, submitOtp refuses further resends with a dialog that
     * finishes the activity.
     */
    public int resendLimit = 3;
    public int resendCount = 0;

    public AppCompatTextView warningLabel;
    public AppCompatTextView timerLabel;
    public TextInputLayout otpLayout;
    public AppCompatEditText otpField;
    public AppCompatTextView referenceLabel;
    public AppCompatTextView senderLabel;
    public AppCompatButton actionButton;

    /**
     * Switches the action button to resend, so the next submitOtp asks for a new code instead of
     * sending the entered one.
     */
    public final void showExpiredState() {
        timerLabel.setText("00:00");
        actionButton.setText(R.string.bxflow_resend_otp);
        state = OtpMode.RESEND;
    }

    /**
     * Cancels any running timer first so only one pair of tasks updates the label. durationMillis
     * is time already used: the expiry task fires after expirationMillis - durationMillis ms.
     */
    public final void startCountdown(long durationMillis) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        countdownTimer = new Timer();
        // Starts one second behind because the first tick, at delay 0, adds 1000 first; with
        // expirationMillis 120000 and duration 0, the first tick shows "02:00" and the next shows
        // "01:59".
        elapsedMillis = -1000L + durationMillis;

        // Fires once when the code expires
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer also stops the per-second task, so the label stays at the
                // "00:00" set by showExpiredState.
                stopCountdown();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showExpiredState();
                    }
                });
            }
        }, expirationMillis - durationMillis);

        // Updates the mm:ss label every second
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                elapsedMillis += 1000L;
                int remainingTime = (int) elapsedMillis;
                int remainingSeconds = expirationMillis - remainingTime;
                final int seconds = remainingSeconds / 1000;
                final int minutes = seconds / 60;
                final int secRemainder = seconds % 60;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Values up to 9 get a leading zero, so 3 minutes 5 seconds shows as
                        // "03:05".
                        timerLabel.setText((minutes <= 9 ? "0" + minutes : minutes) + ":"
                                + (secRemainder <= 9 ? "0" + secRemainder : secRemainder));
                    }
                });
            }
        }, 0L, 1000L);
    }

    /**
     * Shows a single-button error dialog and passes its dismissal to the caller's listener.
     */
    public void showError(String message, DialogInterface.OnDismissListener listener) {
        (new AlertDialogBuilder(activity)).setTitle(R.string.bxflow_error_title).setMessage(message)
                .setPositiveButton(R.string.bxflow_dialog_ok, null).setOnDismissListener(listener).show();
    }

    public void showAlert(String message, String title, boolean finished) {
        showErrorAndFinish(title, finished);
    }

    /**
     * When the dialog closes, the code field is cleared and the activity either finishes or gets
     * the keyboard back for another try.
     */
    public void showErrorAndFinish(String message, final boolean finished) {
        final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearOtpField();
                if (finished) {
                    activity.finish();
                } else {
                    KeyboardUtils.showSoftInput2(otpField);
                }
            }
        };
        (new AlertDialogBuilder(activity)).setTitle(R.string.bxflow_error_title).setMessage(message)
                .setPositiveButton(R.string.bxflow_dialog_ok, null).setOnDismissListener(dismissListener).show();
    }

    /**
     * Same as showErrorAndFinish, but when finishing with hasResult it first sets result code 2009
     * for the calling activity.
     */
    public void showErrorWithResult(String message, final boolean finished, final boolean hasResult) {
        final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearOtpField();
                if (finished) {
                    if (hasResult) {
                        activity.setResult(2009);
                    }
                    activity.finish();
                } else {
                    KeyboardUtils.showSoftInput2(otpField);
                }
            }
        };
        (new AlertDialogBuilder(activity)).setTitle(R.string.bxflow_error_title).setMessage(message)
                .setPositiveButton(R.string.bxflow_dialog_ok, null).setOnDismissListener(dismissListener).show();
    }

    public OTP getOtpData() {
        return otpData;
    }

    /**
     * Shows the invalid-code error unless the field length equals the code length, so 5 digits for
     * a 6-digit code fails.
     */
    public final boolean isOtpLengthValid() {
        boolean isValid = true;
        if (otpField.length() != otpData.getOtpCodeLength()) {
            otpLayout.setError(activity.getString(R.string.bxflow_validator_message_non_valid_otp));
            isValid = false;
        }
        return isValid;
    }

    public void cancel() {
        KeyboardUtils.hideSoftInput(otpField);
        activity.finish();
    }

    /**
     * In SEND state, a code of the wrong length only shows the length error. In RESEND state, the
     * subclass resend runs while resendCount is below resendLimit; otherwise a non-cancelable
     * dialog finishes the activity.
     */
    public final void submitOtp() {
        KeyboardUtils.hideSoftInput(otpField);
        if (state == OtpMode.SEND && isOtpLengthValid()) {
            // sendCount counts submissions since setupListeners last reset it to 0.
            ++sendCount;
            activity.showLoading();
            sendOtp();
        } else {
            if (state == OtpMode.RESEND) {
                if (resendCount < resendLimit) {
                    activity.showLoading();
                    onResendRequested();
                } else {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                    alertDialogBuilder.setTitle(R.string.bxflow_error_title)
                            .setCancelable(false).setMessage(R.string.bxflow_otp_retry_limit_exceeded)
                            .setPositiveButton(R.string.bxflow_dialog_ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    activity.finish();
                                }
                            }).show();
                }
            }
        }
    }

    public void resetState() {
        stopCountdown();
    }

    public final void clearOtpField() {
        otpField.setText("");
        // The length filter caps input at the code length, or 8 when there is no OTP data.
        otpField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(otpData == null ? 8 : otpData.getOtpCodeLength())});
    }

    public abstract void onResendRequested();

    public final void showSenderText() {
        if (otpData != null && !StringUtils2.isEmpty(otpData.getBank())) {
            senderLabel.setText(activity.getString(R.string.bxflow_senderText,
                    otpData.getBank()));
        } else {
            senderLabel.setText(activity.getString(R.string.bxflow_senderText, "Bankanız"));
        }
    }

    public final void showMaskedMsisdn() {
        // Clearing is skipped for a code length of 0, since a LengthFilter of 0 would block all
        // typing.
        if (otpData.getOtpCodeLength() != 0) {
            clearOtpField();
        }
        String msisdn = otpData.getMsisdn();
        if (StringUtils2.isEmpty(msisdn)) {
            warningLabel.setText(activity.getString(R.string.bxflow_otp_label_warning1_part2));
        } else {
            // An 11-digit number with a leading 0 loses that 0; numbers of 10 or more characters
            // keep the first three and everything from index 6, so "05551234567" becomes
            // "555***4567", and shorter numbers are shown unchanged.
            if (msisdn.length() == 11 && msisdn.charAt(0) == '0') {
                msisdn = msisdn.substring(1);
            }
            if (msisdn.length() >= 10) {
                msisdn = msisdn.substring(0, 3) + "***" + msisdn.substring(6, msisdn.length());
            }
            warningLabel.setText(activity.getString(R.string.bxflow_otp_label_warning1_part1, msisdn));
        }
    }

    public void setupListeners() {
        // Typing the last digit submits at once, without pressing the button.
        otpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                otpLayout.setErrorEnabled(false);
                otpLayout.setError(null);
                if (s.length() == otpData.getOtpCodeLength()) {
                    submitOtp();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                Callback.onClick_enter(v);
                try {
                    submitOtp();
                } finally {
                    Callback.onClick_exit();
                }
            }
        });

        if (resendCount > 0) {
            Toast.makeText(activity, R.string.bxflow_otp_resend_info, Toast.LENGTH_SHORT).show();
        }

        // Requires otpData to be non-null; an expiry of 180 seconds gives 180000 ms.
        expirationMillis = otpData.getExpirationTime() * 1000;
        sendCount = 0;
        showMaskedMsisdn();
        referenceLabel.setText(activity.getString(R.string.bxflow_referenceText,
                otpData.getRefNum()));
        showSenderText();
        // beginOtpFlow sets its own button label, which the next line then replaces according to
        // the current state.
        beginOtpFlow();
        actionButton.setText(state == OtpMode.SEND ? activity.getString(R.string.bxflow_send_label) : activity.getString(R.string.bxflow_resend_otp));
        KeyboardUtils.showSoftInput2(otpField);
    }

    /**
     * Starts the countdown from zero, so the full expiry time is counted.
     */
    public final void beginOtpFlow() {
        actionButton.setText(R.string.bxflow_complete_job);
        startCountdown(0L);
    }

    public final void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public abstract void sendOtp();

    /**
     * The constructor finishes by calling setupListeners, so every view and a non-null otpData
     * must be passed in; the state always starts as SEND.
     */
    public OtpPresenter(OtpActivity2 activity, AppCompatTextView warningLabel, AppCompatTextView timerLabel,
                        TextInputLayout otpLayout, AppCompatEditText otpField, AppCompatTextView referenceLabel,
                        AppCompatTextView senderLabel, AppCompatButton actionButton,
                        Toolbar toolbar, OTP otpData) {
        this.warningLabel = warningLabel;
        this.timerLabel = timerLabel;
        this.otpLayout = otpLayout;
        this.otpField = otpField;
        this.referenceLabel = referenceLabel;
        this.senderLabel = senderLabel;
        this.actionButton = actionButton;
        this.activity = activity;
        this.otpData = otpData;
        this.state = OtpMode.SEND;
        setupListeners();
    }
}
