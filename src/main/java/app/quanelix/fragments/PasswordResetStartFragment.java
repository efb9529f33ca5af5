/*
 * Hosts the first password-reset screen. newInstance stores the flow and request id, and
 * onCreateView inflates its layout and creates a ResetPasswordForm from the view and that id. Back
 * actions and clicks both go to the form. The id is read only when the form is built, so changing
 * it after onCreateView does not reach the form.
 */
package app.quanelix.fragments;

import com.renbefen.pegasus.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantefen.mobil.bexflowsdk.ui.activity.PasswordResetActivity;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import app.quanelix.ui.ResetPasswordForm;

public class PasswordResetStartFragment extends BaseBexFragment implements View.OnClickListener {
    public ResetPasswordForm presenter;
    public PasswordResetActivity flow;
    public String requestId;

    public static PasswordResetStartFragment newInstance(PasswordResetActivity flow, String requestId) {
        PasswordResetStartFragment fragment = new PasswordResetStartFragment();
        fragment.setFlow(flow);
        fragment.setRequestId(requestId);
        return fragment;
    }


    @Override
    public void performAction() {
        presenter.goBack();
    }


    public void setFlow(PasswordResetActivity flow) {
        this.flow = flow;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public PasswordResetActivity getFlow() {
        return flow;
    }

    @Override
    public void onClick(View v) {
        // click tracking for AppConnect and Dynatrace
        AppConnectInternal.collectButtonClickEvent(v);
        Callback.onClick_enter(v);
        // Enter and exit stay paired through finally even if onContinueClicked throws; presenter
        // must already exist, which only onCreateView ensures.
        try {
            presenter.onContinueClicked(v);
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.bxflow_fragment_password_reset1, container, false);
        presenter = new ResetPasswordForm(this, rootView, requestId);
        return rootView;
    }
}
