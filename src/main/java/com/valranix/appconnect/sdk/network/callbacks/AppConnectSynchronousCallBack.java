package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.error.AppConnectNetworkConnectionError;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.util.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The callback which is used for synchronous api requests.
 *
 * @param <T> The model class of api response.
 */
public class AppConnectSynchronousCallBack<T extends BaseResponseModel> extends AppConnectCallBack<T> {

    private final Call<T> call;

    /**
     * The hooks fill these fields during execute() and the getters read them afterwards. Fields
     * for outcomes that did not happen stay null.
     */
    private BaseResponseModel response;
    private AppConnectError appConnectError;
    private AppConnectNetworkConnectionError retrofitError;
    /**
     * Stays false unless onResponse(T) ran. The base class calls that only when the body reports
     * isSuccess true, so this is true only after a full success.
     */
    private boolean success;

    /**
     * Constructor of {@link AppConnectSynchronousCallBack}.
     *
     * @param call                  The call object that provides the execution.
     * @param logger                The diagnostic messaging tool.
     */
    public AppConnectSynchronousCallBack(
            Call<T> call,
            Logger logger) {
        super(logger);
        this.call = call;

    }

    /**
     * Executes the api request, and triggers {@link AppConnectSynchronousCallBack#onResponse(BaseResponseModel)} or {@link AppConnectSynchronousCallBack#onErrorResponse(AppConnectNetworkConnectionError)}
     */
    public void execute() {
        try {
            // Blocks the calling thread until the request finishes. A Retrofit Call runs only
            // once, so a second execute() throws and ends in onFailure.
            final Response<T> response = call.execute();
            this.onResponse(call, response);
        } catch (Throwable e) {
            this.onFailure(call, e);
        }
    }

    /**
     * Returns the response of the request.
     *
     * @return The ResponseModel which is given to {@link AppConnectSynchronousCallBack#onResponse(BaseResponseModel)} method.
     */
    public T getResponse() {
        // Unchecked cast. The field is set only from onResponse(T), so it holds a T or null.
        return (T) response;
    }

    /**
     * Returns {@link AppConnectError} object in case of {@link AppConnectError} occur during the call.
     *
     * @return {@link AppConnectError} object.
     */
    public AppConnectError getAppConnectError() {
        return appConnectError;
    }

    /**
     * Returns {@link AppConnectNetworkConnectionError} object in case of {@link AppConnectNetworkConnectionError} occur during the call.
     *
     * @return {@link AppConnectNetworkConnectionError} object.
     */
    public AppConnectNetworkConnectionError getRetrofitError() {
        return retrofitError;
    }

    @Override
    public void onErrorResponse(AppConnectError error) {
        this.appConnectError = error;
    }

    @Override
    public void onErrorResponse(AppConnectNetworkConnectionError error) {
        this.retrofitError = error;
    }

    @Override
    public void onResponse(T responseModel) {
        this.response = responseModel;
        this.success = responseModel.isSuccess();
    }

    /**
     * Return success status of response.
     *
     * @return True if the call's execution is success, otherwise false.
     */
    public boolean isSuccess() {
        return success;
    }

}
