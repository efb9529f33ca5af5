/*
 * Hosts the middle password-reset step. newInstance keeps the flow and the start response, and
 * onCreateView inflates its layout and hands the view and response to a PhoneSelectController.
 * That controller then receives back actions and every click sent to this listener.
 */
package app.quanelix.fragments;

import com.renbefen.pegasus.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordStartResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.PasswordResetActivity;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import app.quanelix.ui.PhoneSelectController;

public class PasswordResetVerifyFragment extends BaseBexFragment implements View.OnClickListener {
    public PhoneSelectController presenter;
    public PasswordResetActivity flow;
    /**
     * Must be set before onCreateView, because the controller receives it only at construction.
     */
    public ResetPasswordStartResponse response;

    public static PasswordResetVerifyFragment newInstance(PasswordResetActivity flow, ResetPasswordStartResponse response) {
        PasswordResetVerifyFragment fragment = new PasswordResetVerifyFragment();
        fragment.setFlow(flow);
        fragment.setResponse(response);
        return fragment;
    }

    @Override
    public void performAction() {
        // presenter is null until onCreateView runs, so calling this earlier throws
        // NullPointerException.
        presenter.onBack();
    }

    public void setResponse(ResetPasswordStartResponse response) {
        this.response = response;
    }

    public void setFlow(PasswordResetActivity flow) {
        this.flow = flow;
    }

    public PasswordResetActivity getFlow() {
        return flow;
    }

    @Override
    public void onClick(View v) {
        // click tracking for AppConnect and Dynatrace
        AppConnectInternal.collectButtonClickEvent(v);
        Callback.onClick_enter(v);
        // finally guarantees the exit callback even when the controller's handler throws.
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
                inflater.inflate(R.layout.bxflow_fragment_password_reset2, container, false);
        presenter = new PhoneSelectController(this, rootView, response);
        return rootView;
    }
}
