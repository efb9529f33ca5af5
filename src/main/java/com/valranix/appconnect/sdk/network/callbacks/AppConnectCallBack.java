/*
 * Turns Retrofit's two callback methods into three typed outcomes for subclasses: a parsed model
 * on success, an AppConnectError for HTTP or backend failures, and an
 * AppConnectNetworkConnectionError when the call yields no response at all. onResponse(Call,
 * Response) sends each response to exactly one outcome by checking, in order, HTTP status, body
 * presence and the body's own isSuccess flag. Subclasses implement only the three abstract
 * methods.
 */
package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.error.AppConnectNetworkConnectionError;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AppConnectCallBack<T extends BaseResponseModel> implements Callback<T> {

    private final Logger logger;

    public AppConnectCallBack(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        logger.error("Retrofit Network Error throwable ", throwable);
        // The throwable constructor fixes the status code at -1 and picks the error type from the
        // throwable's class, for example an UnknownHostException becomes CONNECTION.
        onErrorResponse(new AppConnectNetworkConnectionError(throwable));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Checked first so the later isSuccess call never dereferences a null body.
        // Retrofit leaves body() null for non-2xx responses; those are handled below with their status.
        if (response.isSuccessful() && response.body() == null) {
            onErrorResponse(new AppConnectError(
                    -1,
                    "Network response failed, details are not available due to null response body."));
            return;
        }

        // A non-2xx response whose body carries a backend error passes that error on as is, before
        // the generic status-code error below is built.
        if (!response.isSuccessful() && response.body() != null && response.body().getError() != null) {
            onErrorResponse(response.body().getError());
        } else if (!response.isSuccessful()) {
            // For example, a 404 with no usable body produces code -1 and the message "Network
            // response failed with code 404, details are not available."
            onErrorResponse(new AppConnectError(
                    -1,
                    "Network response failed with code " + response.code()
                            + ", details are not available."
            ));
        } else if (!response.body().isSuccess()) {
            // This is an HTTP success whose payload reports a failure, so the backend's error
            // object is forwarded instead of the model.
            logger.error(
                    "Network response failed. An error occurred while execute request on Connect backend. isSuccess=false. Backend error: ",
                    response.body().getError()
            );
            onErrorResponse(response.body().getError());
        } else {
            // This is the only path that delivers a model, and the first check guarantees the body
            // is non-null here.
            onResponse(response.body());
        }
    }

    public abstract void onResponse(T responseModel);

    public abstract void onErrorResponse(AppConnectError backendError);

    /**
     * Overload chosen by argument type: only onFailure produces this network variant.
     */
    public abstract void onErrorResponse(AppConnectNetworkConnectionError networkError);

}
