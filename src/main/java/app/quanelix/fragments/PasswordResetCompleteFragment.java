/*
 * Hosts the last password-reset screen. newInstance stores the flow, request, channel and token in
 * fields, and onCreateView inflates the layout and builds a PasswordResetController from the view,
 * request and channel. Clicks and back actions are then forwarded to that controller. The
 * controller exists only after onCreateView, so performAction, onClick and onResume depend on the
 * view having been created first.
 */
package app.quanelix.fragments;

import com.renbefen.pegasus.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordCompleteRequest;
import com.lantefen.mobil.bexflowsdk.ui.activity.PasswordResetActivity;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import app.quanelix.enums.ResetChannel;
import app.quanelix.ui.PasswordResetController;

public class PasswordResetCompleteFragment extends BaseBexFragment
        implements View.OnClickListener {
    public PasswordResetController presenter;
    public ResetPasswordCompleteRequest request;
    public PasswordResetActivity flow;
    /**
     * Held only for getToken; it is not passed to the controller here.
     */
    public String token;
    public ResetChannel listener;

    public static PasswordResetCompleteFragment newInstance(PasswordResetActivity flow,
                                                            ResetPasswordCompleteRequest request,
                                                            ResetChannel listener,
                                                            final String token) {
        PasswordResetCompleteFragment fragment =
                new PasswordResetCompleteFragment();
        fragment.setFlow(flow);
        fragment.setRequest(request);
        fragment.setListener(listener);
        fragment.setToken(token);
        return fragment;
    }

    @Override
    public void performAction() {
        // presenter is null until onCreateView runs, so calling this earlier throws
        // NullPointerException.
        presenter.onBack();
    }

    public void setRequest(ResetPasswordCompleteRequest request) {
        this.request = request;
    }

    public void setFlow(PasswordResetActivity flow) {
        this.flow = flow;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setListener(ResetChannel listener) {
        this.listener = listener;
    }

    public String getToken() {
        return token;
    }

    public PasswordResetActivity getFlow() {
        return flow;
    }

    @Override
    public void onClick(View v) {
        // click tracking for AppConnect and Dynatrace
        AppConnectInternal.collectButtonClickEvent(v);
        Callback.onClick_enter(v);
        // The finally block closes the click callback even when the controller throws, so enter
        // and exit calls stay paired.
        try {
            presenter.onButtonClick(v);
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.bxflow_fragment_password_reset3, container, false);
        presenter = new PasswordResetController(this, rootView, request,  listener);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so masking is reapplied each time the screen comes back to the
        // foreground.
        presenter.maskPassword();
    }
}
