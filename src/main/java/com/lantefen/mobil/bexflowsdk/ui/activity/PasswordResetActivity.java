/*
 * Hosts the password-reset flow. onCreate reads an optional "username" extra and builds a
 * PasswordResetFlow with it. From then on back presses, the toolbar's home item and activity
 * results are all passed to that flow.
 */
package com.lantefen.mobil.bexflowsdk.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lantefen.mobil.bexflowsdk.R;
import com.dynatrace.android.callback.Callback;

import app.util2.StringUtils2;

import app.quanelix.ui.PasswordResetFlow;

import core.BaseActivity;

public class PasswordResetActivity extends BaseActivity {

    public String username;
    public PasswordResetFlow presenter;

    private void initPresenter() {
        presenter = new PasswordResetFlow(this,username);
    }

    /**
     * Calls the flow's handleBack; the hardware back key uses goBackInFlow instead.
     */
    public void requestReset() {
        presenter.handleBack();
    }

    public PasswordResetFlow getPresenter() {
        return presenter;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
        // super is not called, so results reach only the flow.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.goBackInFlow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxflow_activity_password_reset);

        Bundle extras = getIntent().getExtras();

        // The username is kept only when the extra is present and non-empty. Otherwise the field
        // stays null and the flow is created with null.
        if(extras != null && !StringUtils2.isEmpty(extras.getString("username","")))
            username = extras.getString("username");

        initPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Callback enter/exit bracket the handler. Exit runs on each return path and before any
        // thrown error is rethrown, so every enter is matched.
        Callback.onOptionsItemSelected_enter(item);
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // The toolbar's home item goes through onBackPressed, so it steps back in the flow
                // exactly as the back key does.
                onBackPressed();
                Callback.onOptionsItemSelected_exit();
                return true;
            }

            boolean handled = super.onOptionsItemSelected(item);
            Callback.onOptionsItemSelected_exit();
            return handled;
        } catch (Throwable e) {
            Callback.onOptionsItemSelected_exit();
            throw e;
        }
    }
}
