/*
 * Hosts the second registration screen as a plain framework fragment. newInstance records the
 * registration flow, and onCreateView inflates its layout and creates an InstallmentCardForm from
 * this fragment and the view. Clicks are routed to that form. Unlike the reset fragments, it has
 * no performAction hook.
 */
package app.quanelix.fragments;

import com.renbefen.pegasus.R;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantefen.mobil.bexflowsdk.ui.activity.RegisterActivity;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import app.quanelix.ui.InstallmentCardForm;

public class RegisterConfirmFragment extends Fragment
        implements View.OnClickListener {
    /**
     * Assigned only in onCreateView; onClick depends on it being set.
     */
    public InstallmentCardForm presenter;
    public RegisterActivity flow;

    public static RegisterConfirmFragment newInstance(RegisterActivity flow) {
        RegisterConfirmFragment fragment =
                new RegisterConfirmFragment();
        fragment.setFlow(flow);
        return fragment;
    }

    public RegisterActivity getFlow() {
        return flow;
    }

    public void setFlow(RegisterActivity flow) {
        this.flow = flow;
    }

    @Override
    public void onClick(View v) {
        // click tracking for AppConnect and Dynatrace
        AppConnectInternal.collectButtonClickEvent(v);
        Callback.onClick_enter(v);
        // The finally block keeps enter and exit calls paired if handleClick throws.
        try {
            presenter.handleClick(v);
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView =
                inflater.inflate(R.layout.bxflow_fragment_register2, container, false);
        // A new form replaces the old one each time the view is recreated.
        presenter = new InstallmentCardForm(this, rootView);
        return rootView;
    }
}
