/*
 * Hosts the first registration screen. newInstance stores the flow, and onCreateView inflates its
 * layout and builds a RegisterForm that receives every click. The fragment also carries a message
 * string and a cancelable flag for other code to read and change.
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

import app.quanelix.ui.RegisterForm;

public class RegisterFragment extends Fragment
        implements View.OnClickListener {
    public RegisterForm presenter;
    public RegisterActivity flow;
    /**
     * Starts empty rather than null, so getMessage returns null only if setMessage was given null.
     */
    public String message = "";
    public static String EMPTY_TEXT = "";
    public boolean cancelable;

    public RegisterFragment() {
        // A new fragment is cancelable until setCancelable(false) is called.
        cancelable = true;
    }

    public static RegisterFragment newInstance(RegisterActivity flow) {
        RegisterFragment fragment =
                new RegisterFragment();
        fragment.setFlow(flow);
        return fragment;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public RegisterActivity getFlow() {
        return flow;
    }

    public void setFlow(RegisterActivity flow) {
        this.flow = flow;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onClick(View v) {
        // click tracking for AppConnect and Dynatrace
        AppConnectInternal.collectButtonClickEvent(v);
        Callback.onClick_enter(v);
        // finally keeps the click callback's enter and exit paired if onViewClick throws;
        // presenter exists only after onCreateView.
        try {
            presenter.onViewClick(v);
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
                inflater.inflate(R.layout.bxflow_fragment_register1, container, false);
        // The form is rebuilt each time the view is created, replacing the previous presenter.
        presenter = new RegisterForm(this, rootView);
        return rootView;
    }
}
