package core;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;

import app.quanelix.ui.BexPaymentLauncher;

/**
 * Base of the payment flow's activities: the loading dialog their controllers show while a request
 * runs, and the flow errors, which end the flow and are reported to the app that started it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    @SuppressWarnings("deprecation")
    public void showLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = ProgressDialog.show(this, null, null, true, false);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * Shows the error; confirming it ends the flow with it.
     */
    public void showError(final FlowError flowError) {
        hideLoading();
        new AlertDialog.Builder(this)
                .setMessage(flowError.getError())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onFlowError(flowError))
                .show();
    }

    /**
     * Ends the flow: the app that started it is told it failed, and this screen closes.
     */
    public void onFlowError(FlowError flowError) {
        hideLoading();
        BexPaymentLauncher.notifyFailure(flowError.getStatus(), flowError.getError());
        finish();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
