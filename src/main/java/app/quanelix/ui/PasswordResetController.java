/*
 * Runs the last step of a password reset, where the user enters the received code and a new
 * password. The constructor binds the views, then setupWatchers decides whether the
 * identity-number field is shown, fills the header text and wires the listeners. The fragment is
 * the click listener for both buttons, and onButtonClick dispatches on the view id. On continue,
 * the form is validated, the password and code are copied into the request passed in (which is
 * changed in place), and the completion call is queued. Success saves the identifier and finishes
 * the host activity with RESULT_OK; failure shows an error dialog.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordCompleteRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordCompleteResponse;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.fragments.PasswordResetCompleteFragment;
import app.quanelix.enums.ResetChannel;
import app.util2.DialogUtils;
import app.util2.FieldValidator;
import app.util2.PrefsUtil;
import app.util2.StringUtils2;

/**
 * Holds no state of its own beyond view references and the request being filled; all network and
 * navigation work goes through the fragment's flow activity.
 */
public class PasswordResetController {

    private PasswordResetCompleteFragment flow;
    private TextInputLayout newPassLayout;
    private AppCompatEditText newPassEdit;
    private AppCompatImageButton eyeButton;
    private TextInputLayout codeLayout;
    private AppCompatEditText codeEdit;
    private TextInputLayout tcknLayout;
    private AppCompatEditText tcknEdit;
    private AppCompatButton continueButton;
    private AppCompatTextView topLabel;
    /**
     * Shared request that validateForm and onButtonClick write into before it is sent; it arrives
     * partly filled from the earlier step.
     */
    private ResetPasswordCompleteRequest resetRequest;
    private ResetChannel channel;

    public PasswordResetController(PasswordResetCompleteFragment flow, View parent, ResetPasswordCompleteRequest resetPasswordCompleteRequest, ResetChannel channel) {
        this.topLabel = (AppCompatTextView) AppConnectInternal.findViewById(parent, R.id.top_label);
        this.codeLayout = (TextInputLayout) AppConnectInternal.findViewById(parent, R.id.txtinp_code);
        this.codeEdit = (AppCompatEditText) AppConnectInternal.findViewById(parent, R.id.appedt_code);
        this.tcknLayout = (TextInputLayout) AppConnectInternal.findViewById(parent, R.id.txtinp_tckn);
        this.tcknEdit = (AppCompatEditText) AppConnectInternal.findViewById(parent, R.id.appedt_tckn);
        this.newPassLayout = (TextInputLayout) AppConnectInternal.findViewById(parent, R.id.txtinp_new_pass);
        this.newPassEdit = (AppCompatEditText) AppConnectInternal.findViewById(parent, R.id.appedt_new_pass);
        this.eyeButton = (AppCompatImageButton) AppConnectInternal.findViewById(parent, R.id.appibtn_eye);
        this.continueButton = (AppCompatButton) AppConnectInternal.findViewById(parent, R.id.appcmpbtn_continue3);
        this.flow = flow;
        this.resetRequest = resetPasswordCompleteRequest;
        this.channel = channel;

        // Must run last, because it reads resetRequest and flow and touches every bound view.
        setupWatchers();
    }

    public void onButtonClick(View v) {
        if (v.getId() == R.id.appibtn_eye) {
            StringUtils2.togglePasswordVisibility(eyeButton, newPassEdit);
        } else if (v.getId() == R.id.appcmpbtn_continue3) {
            // validateForm also writes the identity number into resetRequest, so it must run
            // before the request is sent.
            if (validateForm()) {
                resetRequest.setNewPassword(newPassEdit.getText().toString());
                resetRequest.setCode(codeEdit.getText().toString());

                // Loading is shown before enqueueing, and each callback hides it first, so the
                // spinner clears on both outcomes.
                flow.getFlow().showLoading();
                QuaneLixApiClient.getRfmService().requestCompletePasswordReset(resetRequest, flow.getString(R.string.bxflow_rp_c))
                        .enqueue(new FlowResponseCallback<ResetPasswordCompleteResponse>(flow.getFlow()) {
                            @Override
                            public void onError(FlowError errorResponse) {
                                flow.getFlow().hideLoading();
                                DialogUtils.showErrorDialogWithExit(flow.getFlow(), errorResponse.getError(), false);
                            }

                            @Override
                            public void onSuccess(ResetPasswordCompleteResponse response) {

                                flow.getFlow().hideLoading();

                                // The identifier is saved whether or not it is an identity number;
                                // the next line only records if it should be masked.
                                PrefsUtil.saveUsername(resetRequest.getUserIdentifier());
                                // An 11-digit identifier not starting with 0 is treated as a TCKN
                                PrefsUtil.setUsernameMasked(Pattern.compile("[1-9]{1}[0-9]{10}").matcher(resetRequest.getUserIdentifier()).matches());

                                Toast.makeText(flow.getFlow(), flow.getString(R.string.bxflow_pass_changed_text), Toast.LENGTH_SHORT).show();
                                // RESULT_OK lets the caller that started this activity know the
                                // password was changed before the screen closes.
                                flow.getFlow().setResult(Activity.RESULT_OK);
                                flow.getFlow().finish();
                            }
                        });
            }
        }
    }

    private boolean validateForm() {
        boolean validResult = true;
        // The non-short-circuit &= runs every validator even after one fails, so each invalid
        // field shows its own error at once.
        validResult &= FieldValidator.validatePassword(flow.getFlow(), newPassEdit, newPassLayout);
        validResult &= FieldValidator.validateCode(flow.getFlow(), codeEdit, codeLayout, 0);

        // When the field is hidden, the request keeps whatever identity number it already carried.
        if (tcknLayout.getVisibility() == View.VISIBLE) {
            validResult &= FieldValidator.validateTckn(flow.getFlow(), tcknEdit, tcknLayout);

            // The typed value is stored only if every field passed; any failure clears it to "".
            if (validResult) {
                resetRequest.setTckn(tcknEdit.getText().toString());
            } else {
                resetRequest.setTckn("");
            }
        }

        return validResult;
    }

    public void onBack() {
        flow.getFlow().requestReset();
    }

    /**
     * Setting a new transformation method moves the cursor, so it is put back at the end, but only
     * when the field has focus and holds text.
     */
    public void maskPassword() {
        newPassEdit.setTransformationMethod(new PasswordTransformationMethod());
        if (newPassEdit.hasFocus() && newPassEdit.getText().length() != 0) {
            newPassEdit.setSelection(newPassEdit.getText().length());
        }
    }

    private void setupWatchers() {

        // The field is hidden when the request already carries an identity number or the presenter
        // flag is set, which also skips its validation.
        if (!StringUtils2.isEmpty(resetRequest.getTckn()) || flow.getFlow().getPresenter().isFlag()) {
            tcknLayout.setVisibility(View.GONE);
        }

        // The format string gets the fragment's token and a channel label, phone or email, chosen
        // from the channel passed in.
        topLabel.setText(flow.getString(R.string.bxflow_code_pass_res,
                flow.getToken(),
                flow.getString(channel == ResetChannel.PHONE ? R.string.bxflow_phone_label_pass_reset : R.string.bxflow_email_label_pass_reset)));
        newPassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error shown by the last validation so it does not linger
                // while the user corrects the input.
                newPassLayout.setErrorEnabled(false);
                newPassLayout.setError(null);
                // The eye toggle is visible only while the password field has at least one
                // character.
                eyeButton.setVisibility(newPassEdit.length() < 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeLayout.setErrorEnabled(false);
                codeLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tcknEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tcknLayout.setErrorEnabled(false);
                tcknLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clicks go to the fragment, not to this class, so the fragment is what calls
        // onButtonClick.
        eyeButton.setOnClickListener(flow);
        continueButton.setOnClickListener(flow);
    }
}
