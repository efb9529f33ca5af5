/*
 * Shows the login screen and hands its fields and buttons to a LoginPresenter, optionally seeded
 * with a LoginData object passed in the launching intent under "LOGIN_DATA". onCreate sets up the
 * SessionManager2 singleton, inflates the layout, marks the session inactive and only then builds
 * the presenter. After that the activity only forwards events to the presenter: activity results,
 * the back key, errors sent to showError, and each resume, where the password is hidden again.
 */
package com.lantefen.mobil.bexflowsdk.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.lantefen.mobil.bexflowsdk.R;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.login.LoginData;
import com.google.android.material.textfield.TextInputLayout;

import app.quanelix.ui.LoginPresenter;

import core.BaseActivity;
import session.SessionManager2;

public final class LoginActivity extends BaseActivity {

    public TextInputLayout userNameLayout;
    public AppCompatAutoCompleteTextView userNameInput;
    public TextInputLayout passwordLayout;
    public AppCompatEditText passwordInput;
    public AppCompatImageButton eyeButton,cancelMerchantButton;
    public AppCompatButton loginButton;
    public AppCompatButton registerButton;
    public AppCompatButton forgotPasswordButton;

    public LoginPresenter presenter;

    private void initViews() {
        userNameLayout = findViewById(R.id.txtinp_user_name);
        userNameInput = findViewById(R.id.appedt_user_name);

        passwordLayout = findViewById(R.id.txtinp_password);
        // The layout's built-in visibility toggle is switched off and the eye button starts
        // hidden, though the eye button is still passed to the presenter.
        passwordLayout.setPasswordVisibilityToggleEnabled(false);
        passwordInput = findViewById(R.id.appedt_password);

        eyeButton = findViewById(R.id.appibtn_eye);
        eyeButton.setVisibility(View.GONE);

        loginButton = findViewById(R.id.appbtn_login);
        registerButton = findViewById(R.id.appbtn_register);
        forgotPasswordButton = findViewById(R.id.appbtn_forgot_password);

        cancelMerchantButton = findViewById(R.id.appbtn_cancel_merchant);

        // With no extras or no "LOGIN_DATA" entry, the presenter gets null login data. Otherwise
        // the stored object is cast to LoginData, so any other type stored under that key throws
        // ClassCastException here.
        Bundle extras = getIntent().getExtras();

        if(extras != null && extras.get("LOGIN_DATA") != null)
            presenter = new LoginPresenter(this,
                    userNameLayout,
                    userNameInput,
                    passwordLayout,
                    passwordInput,
                    eyeButton,
                    loginButton,
                    registerButton,
                    forgotPasswordButton,
                    cancelMerchantButton,
                    (LoginData) extras.get("LOGIN_DATA"));
        else
            presenter = new LoginPresenter(this,
                    userNameLayout,
                    userNameInput,
                    passwordLayout,
                    passwordInput,
                    eyeButton,
                    loginButton,
                    registerButton,
                    forgotPasswordButton,
                    cancelMerchantButton,
                    null);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,final  Intent data) {
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // Back asks the presenter to confirm cancelling instead of finishing the activity
        // directly.
        presenter.confirmCancel();
    }

    @Override
    public void showError(FlowError flowError) {
        presenter.onRequestError(flowError);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initialised before super.onCreate with the application context, so the singleton holds a
        // context that outlives this activity.
        SessionManager2.getInstance().init(this.getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxflow_activity_login);
        // The session is flagged inactive each time the login screen is created.
        SessionManager2.getInstance().setActive(false);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a password left visible is hidden again.
        presenter.hidePassword();
    }

}
