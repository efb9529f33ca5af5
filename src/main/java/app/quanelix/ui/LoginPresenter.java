/*
 * Drives a login screen that either starts from login data it is given or lets the user sign in
 * with a username and password. Successful login data is copied into the SessionManager2 singleton
 * before the payment activity is opened with request code 1001. onActivityResult turns that
 * activity's result codes into one BexPaymentLauncher outcome and closes the screen. A
 * password-reset return, request code 1005, reloads the remembered username. The transforming
 * flag, the shared usernameWatcher and PrefsUtil together control whether a remembered username is
 * shown masked, unmasked on the first edit, or cleared.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.login.LoginData;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CancelBeforeLoginRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.LoginRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.LoginResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.LoginActivity;
import com.lantefen.mobil.bexflowsdk.ui.activity.PaymentActivity2;
import com.lantefen.mobil.bexflowsdk.ui.activity.PasswordResetActivity;
import com.lantefen.mobil.bexflowsdk.ui.activity.RegisterActivity;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.google.android.material.textfield.TextInputLayout;

import app.quanelix.adapters.DomainAdapter;
import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.dialog.AlertDialogBuilder;
import app.quanelix.enums.CitizenType;
import session.SessionManager2;
import app.util2.DeviceInfoUtils;
import app.util2.DialogUtils;
import app.util2.FieldValidator;
import app.util2.PasswordMaskTransformation;
import app.util2.PrefsUtil;
import app.util2.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPresenter implements View.OnClickListener {

    public LoginActivity activity;
    public TextInputLayout usernameLayout;
    public AppCompatAutoCompleteTextView usernameField;
    public TextInputLayout passwordLayout;
    public AppCompatEditText passwordField;
    public AppCompatImageButton eyeButton;
    public AppCompatButton loginButton;
    public AppCompatButton registerButton;
    public AppCompatButton forgotPasswordButton;
    public AppCompatImageButton clearButton;
    public LoginData loginData;

    /**
     * False while the username field still shows a remembered value the user has not edited; the
     * watcher sets it on the first edit, and a successful password reset clears it again.
     */
    public boolean transforming = false;

    /**
     * Matches a whole string of exactly 11 digits whose first digit is 1 to 9, so "12345678901"
     * matches and "01234567890" does not.
     */
    public Pattern phonePattern = Pattern.compile("[1-9]{1}[0-9]{10}");

    /**
     * Turns password masking back on and, when the field has focus and holds text, puts the cursor
     * after the last character.
     */
    public void hidePassword() {
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        if (passwordField.hasFocus() && passwordField.getText().length() != 0) {
            passwordField.setSelection(passwordField.getText().length());
        }
    }

    public final void togglePasswordVisibility() {
        StringUtils2.togglePasswordVisibility(eyeButton, passwordField);
    }

    public final void openForgotPassword() {
        // The password field is emptied before leaving, and the reset result comes back through
        // onActivityResult under request code 1005.
        Intent intent = new Intent(activity, PasswordResetActivity.class);
        // A remembered username is only passed on once edited or when it is not a citizen id
        if (!StringUtils2.isEmpty(usernameField.getText().toString())
                && !FieldValidator.isCitizenId(usernameField.getText().toString()) || this.transforming) {
            intent.putExtra("username", usernameField.getText().toString());
        }
        passwordField.setText("");
        activity.startActivityForResult(intent, 1005);
    }

    /**
     * The error string is passed as both the error id and the message, and the login screen closes
     * afterwards.
     */
    public void onRequestError(FlowError error) {
        BexPaymentLauncher.notifyFailure(error.getError(),
                error.getError());
        activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Request 1001 covers both the register and the payment activity; cases that report a
        // result fall through to finish(), while 2003 and unknown codes return and leave the
        // screen open.
        if (1001 == requestCode) {
            switch (resultCode) {
                // RESULT_OK: with no result intent, merchant name, amount and installment all stay
                // ""; with an intent but no login reply, the merchant name becomes null.
                case -1:
                    String merchantName = "",
                            amount = "",
                            installment = "";
                    if (data != null) {
                        amount = data.getStringExtra("amount");
                        installment = data.getStringExtra("installment");

                        if (loginData != null && loginData.getReply() != null) {
                            merchantName = loginData.getReply().getMerchantProfile().getName();
                        } else {
                            merchantName = null;
                        }
                    }

                    BexPaymentLauncher.notifySuccess(merchantName,
                            amount, installment);
                    break;

                case 2001:
                    // The error extras are also copied onto this activity's own intent, using ""
                    // when no result intent came back.
                    activity.getIntent().putExtra("errorId", data == null ? "" : data.getStringExtra("errorId"));
                    activity.getIntent().putExtra("error", data == null ? "" : data.getStringExtra("error"));

                    String errorId;
                    String errorMessage;

                    // Generic error strings are used unless both extras are non-empty, so an
                    // intent carrying only "errorId" still gets the generic pair.
                    if (data != null && !StringUtils2.isEmpty(data.getStringExtra("errorId"))
                            && !StringUtils2.isEmpty(data.getStringExtra("error"))) {
                        errorId = data.getStringExtra("errorId");
                        errorMessage = data.getStringExtra("error");
                    } else {
                        errorId = this.activity.getString(R.string.bxflow_internal_server_error);
                        errorMessage = this.activity.getString(R.string.bxflow_general_network_exception);
                    }
                    BexPaymentLauncher.notifyFailure(errorId, errorMessage);
                    break;

                case 2003:
                    // Clears the card-selected flag and reopens the payment activity instead of
                    // finishing this screen.
                    SessionManager2.getInstance().setCardSelected(false);
                    openCardSelection();
                    return;

                case 2005:
                case 2009:
                    BexPaymentLauncher.notifyCanceled();
                    break;

                default:
                    return;
            }

            activity.finish();

        } else if (1005 == requestCode) {
            if (resultCode == -1) {
                transforming = false;
                // The watcher is detached during setText so the programmatic text does not count
                // as a user edit, which would unmask or clear it.
                usernameField.removeTextChangedListener(usernameWatcher);
                if (PrefsUtil.isUsernameMasked()) {
                    usernameField.setTransformationMethod(new PasswordMaskTransformation());
                } else {
                    usernameField.setTransformationMethod(null);
                }
                usernameField.setText(PrefsUtil.getUsername());
                usernameField.addTextChangedListener(usernameWatcher);
            }
        }
    }

    // Unmasks the remembered username on the first edit and clears it if it was masked
    public TextWatcher usernameWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            usernameLayout.setErrorEnabled(false);
            usernameLayout.setError(null);

            if (!transforming) {
                usernameField.setTransformationMethod(null);
                usernameField.setSelection(usernameField.getText().length());
                if (PrefsUtil.isUsernameMasked()) {
                    usernameField.getText().clear();
                }
                transforming = true;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * With login data, handleLoginData runs and the views are never wired, because the flow skips
     * straight to the payment activity; without it, setupViews prepares the form.
     */
    public LoginPresenter(LoginActivity activity, TextInputLayout usernameLayout,
                          AppCompatAutoCompleteTextView usernameField, TextInputLayout passwordLayout,
                          AppCompatEditText passwordField, AppCompatImageButton eyeButton,
                          AppCompatButton loginButton, AppCompatButton registerButton,
                          AppCompatButton forgotPasswordButton, AppCompatImageButton clearButton,
                          LoginData loginData) {
        this.activity = activity;
        this.usernameLayout = usernameLayout;
        this.usernameField = usernameField;
        this.passwordLayout = passwordLayout;
        this.passwordField = passwordField;
        this.eyeButton = eyeButton;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.clearButton = clearButton;

        if (loginData != null) {
            handleLoginData(loginData);
        } else {
            setupViews();
        }
    }

    /**
     * Prepares the login form: listeners, the underlined forgot-password label, the remembered
     * username and the domain suggestions.
     */
    public final void setupViews() {
        String string = activity.getString(R.string.bxflow_login_button_forgot);
        SpannableString spannable = new SpannableString(string);
        spannable.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        forgotPasswordButton.setText(spannable);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        eyeButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        usernameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // Any edit removes the password error, and the eye button is hidden while the field is
        // empty and shown once it has at least one character.
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                passwordLayout.setErrorEnabled(false);
                passwordLayout.setError(null);
                eyeButton.setVisibility(passwordField.length() < 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Text is set before the watcher is attached so loading the remembered username is not
        // treated as an edit; focus then moves to the password.
        if (!StringUtils2.isEmpty(PrefsUtil.getUsername())) {
            usernameField.setTransformationMethod(PrefsUtil.isUsernameMasked() ? new PasswordMaskTransformation() : null);
            usernameField.setText(PrefsUtil.getUsername());
            usernameField.addTextChangedListener(usernameWatcher);
            passwordField.requestFocus();
        }

        // The autocomplete suggestions come from a string-array resource, wrapped in a
        // DomainAdapter.
        String[] domainArray = activity.getResources().getStringArray(R.array.bxflow_domains);
        ArrayList<String> domainList = new ArrayList<>(Arrays.asList(domainArray));
        DomainAdapter adapter = new DomainAdapter(activity, android.R.layout.simple_list_item_1, domainList);
        usernameField.setAdapter(adapter);
    }

    /**
     * Fills the session singleton from the reply and opens the payment activity; a missing reply
     * reports a generic failure and closes without touching the session or the loginData field.
     */
    public final void handleLoginData(LoginData loginData) {
        if (loginData.getReply() == null) {
            BexPaymentLauncher.notifyFailure(activity.getString(R.string.bxflow_internal_server_error),
                    activity.getString(R.string.bxflow_general_network_exception));
            activity.finish();
            return;
        }

        this.loginData = loginData;
        SessionManager2.getInstance().setUserId(loginData.getReply().getUserProfile().getUserId());
        SessionManager2.getInstance().setPath(loginData.getPath());
        SessionManager2.getInstance().setToken(loginData.getToken());
        SessionManager2.getInstance().setCards(loginData.getReply().getCards());
        SessionManager2.getInstance().setName(loginData.getReply().getUserProfile().getName());
        SessionManager2.getInstance().setSurname(loginData.getReply().getUserProfile().getSurname());
        SessionManager2.getInstance().setCitizenId(loginData.getReply().getUserProfile().getCitizenId());

        // Citizen type codes map 1 to TURKISH and 2 to CUSTOMER; 0 and any other value give
        // UNSPECIFIED.
        switch (loginData.getReply().getUserProfile().getCitizenType()) {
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

        SessionManager2.getInstance().setMerchantProfile(loginData.getReply().getMerchantProfile());
        // Runs after every session field is set, so the payment activity starts with a filled
        // SessionManager2.
        openCardSelection();
    }

    public final void openRegister() {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    public final void openCardSelection() {
        Intent intent = new Intent(activity, PaymentActivity2.class);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * URL-encodes the password as UTF-8, for example "a b&c" becomes "a+b%26c", and sends it with
     * the username and device id, along with the session auth header and ticket.
     */
    public final void login(String username, String password) {
        try {
            password = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            activity.getClass();
            e.getLocalizedMessage();
            // If encoding throws, the request goes out with an empty password.
            password = "";
        }

        LoginRequest loginRequest = new LoginRequest(username, password, DeviceInfoUtils.getDeviceId(activity));

        // The loading indicator is shown before the call, and both callbacks hide it.
        activity.showLoading();
        String str = activity.getResources().getString(R.string.bxflow_lwt_p);

        QuaneLixApiClient.getRfmService().requestLoginWithTicket(loginRequest, SessionManager2.getInstance().getAuthHeader(), str, SessionManager2.getInstance().getTicket())
                .enqueue(new FlowResponseCallback<LoginResponse>(activity) {
            @Override
            public void onSuccess(LoginResponse response) {
                activity.hideLoading();

                // The username is remembered, masked later if it looks like a citizen id
                String usernameText = usernameField.getText().toString();

                // The stored username is the field's text; the masked flag is true only when the
                // whole text matches phonePattern, so "12345678901" is masked and "user@mail" is
                // not.
                PrefsUtil.saveUsername(usernameText);
                Matcher matcher = phonePattern.matcher(usernameText);
                PrefsUtil.setUsernameMasked(matcher.matches());
                handleLoginData(response.getData());
            }

            @Override
            public void onError(FlowError error) {
                activity.hideLoading();
                DialogUtils.showErrorDialogWithExit(activity, error.getError(), false);
            }
        });
    }

    /**
     * Both validators always run because the non-short-circuit & is used, so both fields show
     * their errors; focus goes to the username if it failed, otherwise to the password.
     */
    public final boolean validateInputs() {
        boolean validUsername = FieldValidator.validateUsername(activity, usernameField, usernameLayout);
        boolean validPassword = FieldValidator.validatePassword(activity, passwordField, passwordLayout);
        boolean isValid = (validUsername) & (validPassword);

        if (!isValid) {
            View viewToFocus = !validUsername ? usernameField : passwordField;
            viewToFocus.requestFocus();
        }

        return isValid;
    }

    public final void attemptLogin() {
        if (validateInputs()) {
            login(usernameField.getText().toString(), passwordField.getText().toString());
        }
    }

    /**
     * Only the positive button sends the cancel request; the negative button just dismisses the
     * dialog.
     */
    public void confirmCancel() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        alertDialogBuilder
                .setTitle(R.string.bxflow_dialog_title_confirm)
                .setMessage(R.string.bxflow_dialog_message_do_you_want_to_cancel)
                .setPositiveButton(R.string.bxflow_dialog_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.showLoading();

                        CancelBeforeLoginRequest request = new CancelBeforeLoginRequest(
                                SessionManager2.getInstance().getTicketId(), activity.getString(R.string.bxflow_cncl_bef));

                        QuaneLixApiClient.getRfmService().requestCancelBeforeLogin(request,
                                SessionManager2.getInstance().getAuthHeader(), activity.getString(R.string.bxflow_cp_blgn, SessionManager2.getInstance().getTicket()))
                                .enqueue(new FlowResponseCallback<CancelPaymentResponse>(activity) {
                            // Success and error both report a cancel and close the screen, so a
                            // confirmed cancel ends the flow whatever the server answers.
                            @Override
                            public void onSuccess(CancelPaymentResponse response) {
                                activity.hideLoading();
                                BexPaymentLauncher.notifyCanceled();
                                activity.finish();
                            }

                            @Override
                            public void onError(FlowError error) {
                                activity.hideLoading();
                                BexPaymentLauncher.notifyCanceled();
                                activity.finish();
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.bxflow_dialog_dismiss, null)
                .show();
    }

    @Override
    public void onClick(View view) {
        // Click tracking hooks run first, and onClick_exit sits in finally so it runs even if a
        // handler throws.
        AppConnectInternal.collectButtonClickEvent(view);
        Callback.onClick_enter(view);
        try {
            // Views are matched by id; a clicked view whose id matches none of these does nothing
            // beyond the tracking calls.
            if (view.getId() == R.id.appbtn_login) {
                attemptLogin();
            } else if (view.getId() == R.id.appbtn_register) {
                openRegister();
            } else if (view.getId() == R.id.appibtn_eye) {
                togglePasswordVisibility();
            } else if (view.getId() == R.id.appbtn_forgot_password) {
                openForgotPassword();
            } else if (view.getId() == R.id.appbtn_cancel_merchant) {
                confirmCancel();
            }
        } finally {
            Callback.onClick_exit();
        }

    }
}
