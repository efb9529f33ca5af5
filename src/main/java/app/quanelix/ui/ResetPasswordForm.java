/*
 * Runs the user name step of password reset for a PasswordResetStartFragment: it looks up its
 * three views in the given layout, prefills the name, and on continue validates the field and
 * sends a start request. The response decides the next step shown by the flow's presenter: a
 * complete step for the SMS or email channel, or the start step when neither was sent. The
 * fragment receives the button's clicks, and onContinueClicked acts only on the continue button's
 * ID.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.fragments.PasswordResetStartFragment;
import app.quanelix.enums.ResetChannel;
import session.SessionManager2;
import app.util2.DialogUtils;
import app.util2.FieldValidator;
import app.util2.StringUtils2;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordCompleteRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordStartResponse;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Handles the user name step of the password reset flow.
 */

public class ResetPasswordForm {
    public TextInputLayout userNameLayout;
    public AppCompatEditText userNameInput;
    public AppCompatButton continueButton;

    public String initialUserName;

    public PasswordResetStartFragment flow;

    public ResetPasswordForm(PasswordResetStartFragment flow, View view, String initialUserName){
        this.flow = flow;
        // Each view is found in the passed layout and cast, so the layout must hold these IDs with
        // these view types, or a cast fails.
        this.userNameLayout = (TextInputLayout)AppConnectInternal.findViewById(view,R.id.txtinp_user_name);
        this.userNameInput = (AppCompatEditText) AppConnectInternal.findViewById(view,R.id.appedt_user_name);
        this.continueButton = (AppCompatButton)AppConnectInternal.findViewById(view,R.id.appcmpbtn_continue1);
        this.initialUserName = initialUserName;

        // initViews runs last because it reads initialUserName and all three views.
        initViews();
    }

    public void goBack(){
        // Going back hands over to the flow's requestReset; this form keeps no state of its own to
        // undo.
        flow.getFlow().requestReset();
    }

    public void onContinueClicked(View v){
        // Clicks from other views are ignored, and an invalid field stops before any loading
        // indicator or request.
        if (v.getId() == R.id.appcmpbtn_continue1) {
            if (!FieldValidator.validateField(flow.getFlow(),userNameInput,userNameLayout)) return;

            flow.getFlow().showLoading();
            QuaneLixApiClient.getRfmService().
                    requestStartPasswordReset(new ResetPasswordStartRequest(userNameInput.getText().toString()),
                            flow.getString(R.string.bxflow_rp_s)).enqueue(new FlowResponseCallback<ResetPasswordStartResponse>(flow.getFlow()) {
                @Override
                public void onSuccess(ResetPasswordStartResponse response) {
                    flow.getFlow().hideLoading();
                    // The user name is read from the field when the response arrives, not when the
                    // request was sent, so an edit made meanwhile is what gets stored and sent on.
                    flow.getFlow().getPresenter().setErrorMessage(userNameInput.getText().toString());
                    flow.getFlow().getPresenter().setFlag(response.getData().isTcknNotMandatory());
                    // The user name serves as tckn only when FieldValidator.isCitizenId accepts
                    // it; otherwise tckn is an empty string.
                    final String tckn = FieldValidator.isCitizenId(userNameInput.getText().toString()) ? userNameInput.getText().toString() : "";
                    final ResetPasswordCompleteRequest request;
                    final String value;
                    final ResetChannel channel;
                    // SMS is tested before email, so when both flags are true the phone channel
                    // wins and the email ID is not used.
                    if (response.getData().isSmsSent()) {
                        channel = ResetChannel.PHONE;
                        request = new ResetPasswordCompleteRequest(response.getData().getSmsId(), "", tckn,
                                response.getData().getUserId(),
                                userNameInput.getText().toString(), "");
                        value = response.getData().getPhoneNumber();
                    } else if (response.getData().isEmailSent()) {
                        channel = ResetChannel.EMAIL;
                        request = new ResetPasswordCompleteRequest(response.getData().getEmailId(), "", tckn,
                                response.getData().getUserId(),
                                userNameInput.getText().toString(), "");
                        value = response.getData().getEmail();
                    } else {
                        // When neither was sent, tckn is stored in SessionManager2 and the start
                        // step is shown with the whole response; the return skips the complete
                        // step.
                        SessionManager2.getInstance().setCitizenId(tckn);
                        flow.getFlow().getPresenter().showPasswordResetStart(response);
                        return;
                    }

                    flow.getFlow().getPresenter().showPasswordResetComplete(request, channel, value);
                }

                @Override
                public void onError(FlowError error) {
                    flow.getFlow().hideLoading();
                    // Loading is hidden first, then the error dialog is shown through
                    // showErrorDialogWithExit with false as its last argument.
                    DialogUtils.showErrorDialogWithExit(flow.getFlow(), error.getError(), false);
                }
            });
        }
    }

    public final void initViews(){
        // The prefill runs before the watcher is added, so setting it does not pass through the
        // error-clearing code.
        if (!StringUtils2.isEmpty(initialUserName))
            userNameInput.setText(initialUserName);

        userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that validateField left on the layout.
                userNameLayout.setErrorEnabled(false);
                userNameLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The fragment, not this object, becomes the button's click listener.
        continueButton.setOnClickListener(this.flow);
    }
}
