/*
 * Base Retrofit callback that turns call outcomes into onSuccess or onError reports for a
 * subclass. onResponse counts a call as a success only when there is a body, a successful HTTP
 * status and the result "ok". Failing statuses and empty bodies go to handleErrorResponse, which
 * decodes the error body with the shared Retrofit from QuaneLixApiClient. Transport failures are
 * mapped to messages by onFailure. The payment-ticket dialog path casts the context to core
 * BaseActivity.
 */
package app.api;

import com.renbefen.pegasus.R;

import android.content.Context;
import android.content.DialogInterface;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.BaseResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ErrorResponse;


import app.quanelix.dialog.AlertDialogBuilder;

import core.BaseActivity;

import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public abstract class FlowResponseCallback<T extends BaseResponse> implements Callback<T> {
    public Context context;

    public FlowResponseCallback(Context context) {
        this.context = context;
    }

    public final void handleErrorResponse(Response<T> response) {
        // This runs before the try block, so QuaneLixApiClient.getRfmService must already have
        // built the Retrofit instance; a null instance throws here instead of reaching the
        // fallback error.
        final Converter responseBodyConverter = QuaneLixApiClient.getRetrofit().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
        try {
            final ErrorResponse errorResponse = (ErrorResponse) responseBodyConverter.convert(response.errorBody());
            // Payment ticket errors end the flow after the user confirms the dialog
            if (this.context.getString(R.string.bxflow_error_payment_timeout).equals(errorResponse.getCode()) || this.context.getString(R.string.bxflow_error_payment_ticket_dead).equals(errorResponse.getCode()) || this.context.getString(R.string.bxflow_error_payment_ticket_invalid).equals(errorResponse.getCode())) {
                new AlertDialogBuilder(this.context).setTitle(R.string.bxflow_error_title).setMessage(errorResponse.getDescription()).setPositiveButton(R.string.bxflow_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((BaseActivity) FlowResponseCallback.this.context).hideProgress();
                        ((BaseActivity) FlowResponseCallback.this.context).onFlowError(new FlowError(errorResponse.getCode(), errorResponse.getDescription(), true));
                    }
                }).show();
                // Returns so that onError is not also called: this path reports only through
                // onFlowError after the user taps OK, with the flag set to true.
                return;
            }
            // The vpos flag is false when no parameter exists under that key, and a stored true
            // gives true. A missing parameter map or a non-Boolean value throws and ends up in the
            // catch.
            onError(new FlowError(errorResponse.getCode(), errorResponse.getDescription(), errorResponse.getParameters().get(this.context.getString(R.string.bxflow_vpos_error)) == null ? false : ((Boolean) errorResponse.getParameters().get(this.context.getString(R.string.bxflow_vpos_error))).booleanValue()));
        } catch (Exception e) {
            // Every decoding or lookup failure lands here with the fixed code "XXX" and the
            // general network message, including a null response passed on by onResponse.
            onError(new FlowError("XXX", this.context.getString(R.string.bxflow_general_network_exception), false));
        }
    }

    public abstract void onError(FlowError flowError);

    @Override
    public void onFailure(Call<T> call, Throwable th) {
        // Checked in order: ConnectException gives the no-connection message, TimeoutException or
        // SocketTimeoutException gives the timeout message, and anything else gives the general
        // network message.
        onError(th instanceof ConnectException ? new FlowError(this.context.getString(R.string.bxflow_no_connection)) : (th instanceof TimeoutException || th instanceof SocketTimeoutException) ? new FlowError(this.context.getString(R.string.bxflow_timeout_exception)) : new FlowError(this.context.getString(R.string.bxflow_general_network_exception)));
    }

    public abstract void onSuccess(T t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        BaseResponse baseResponse = response == null ? null : response.body();
        if (baseResponse == null || !response.isSuccessful()) {
            handleErrorResponse(response);
        } else if (baseResponse.getResult().equals("ok")) {
            onSuccess((T) baseResponse);
        } else {
            onError(new FlowError(this.context.getString(R.string.bxflow_general_network_exception)));
        }
    }
}
