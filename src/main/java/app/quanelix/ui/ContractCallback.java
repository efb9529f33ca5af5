/*
 * Receives the reply to a contract request made by a registration form. Both outcomes hide the
 * flow's loading indicator; a failure opens an error dialog, and a success opens the contract
 * dialog of the stored type.
 */
package app.quanelix.ui;

import android.content.Context;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.UserContractResponse;

import app.api.FlowResponseCallback;
import app.util2.DialogUtils;

public class ContractCallback extends FlowResponseCallback<UserContractResponse> {

    public final RegisterForm form;
    public final int type;

    public ContractCallback(RegisterForm form, Context context, int type) {
        super(context);
        this.form = form;
        this.type = type;
    }

    @Override
    public void onError(FlowError error) {
        RegisterForm.getHost(form).getFlow().hideLoading();
        DialogUtils.showErrorDialogWithExit(RegisterForm.getHost(form).getFlow(), error.getError(), false);
    }

    @Override
    public void onSuccess(UserContractResponse response) {
        RegisterForm.getHost(form).getFlow().hideLoading();
        // Caching the data on the form lets later contract taps open the dialog without another
        // request.
        RegisterForm.setContractData(form, response.getData());
        DialogUtils.showContractDialog(RegisterForm.getHost(form).getFlow(), type, response.getData(), new ContractCheckListener(this));
    }
}
