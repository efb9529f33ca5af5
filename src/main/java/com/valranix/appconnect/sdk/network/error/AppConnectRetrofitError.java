package com.valranix.appconnect.sdk.network.error;

import com.valranix.appconnect.sdk.internal.StringBuilderFactory;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Response;

/**
 * Class which represents AppConnect errors.
 */
public class AppConnectRetrofitError {

    /**
     * Raw {@link Response} object received from backend.
     */
    private final Response rawResponse;

    /**
     * Throwable that is caught during request.
     */
    private final Throwable throwable;

    /**
     * Error body of the received response.
     */
    private final String errorBody;

    /**
     * Type of the error.
     *
     * @see ErrorType for available values.
     */
    private final ErrorType errorType;

    /**
     * Status code of the received from backend.
     */
    private final int statusCode;

    /**
     * Error types that can be thrown from backend requests.
     */
    public enum ErrorType {

        /**
         * Error type which states there is an SSL issue.
         */
        SSL_HANDSHAKE("SSL HANDSHAKE ERROR"),

        /**
         * Error type which states request Timeout.
         */
        TIME_OUT("TIME OUT"),

        /**
         * Error type which states network connection failure.
         */
        CONNECTION("CONNECTION ERROR"),

        /**
         * Error type which states authentication failure.
         */
        AUTH_FAILURE("AUTH_FAILURE"),

        /**
         * Error type which refers client errors.
         */
        CLIENT_ERROR("CLIENT_ERROR"),

        /**
         * Error type which refers network errors.
         */
        NETWORK_ERROR("NETWORK_ERROR"),

        /**
         * Error type which refers server errors.
         */
        SERVER_ERROR("SERVER_ERROR"),

        /**
         * Error type for any other cases.
         */
        GENERAL("GENERAL");

        /**
         * Description of the {@link ErrorType}
         */
        private final String description;

        ErrorType(String description) {
            this.description = description;
        }

        /**
         * @return Description for {@link ErrorType}
         */
        public String getDescription() {
            return description;
        }
    }

    /**
     * Constructs an instance of {@link AppConnectRetrofitError}.
     *
     * @param rawResponse valid {@link Response}
     */
    public AppConnectRetrofitError(Response rawResponse) {
        this.rawResponse = rawResponse;
        this.throwable = null;

        if (rawResponse != null) {
            // Reading consumes the body, because an OkHttp response body can be read only once.
            // Later reads through the same response will not get it again.
            this.errorBody = readErrorBody(rawResponse.errorBody());
        } else {
            this.errorBody = null;
        }

        // -1 marks that no HTTP response exists, and resolveErrorType relies on that value.
        this.statusCode = rawResponse != null ? rawResponse.code() : -1;
        // No throwable is passed here, so a null response or a status outside 400–599, such as
        // 200, resolves to GENERAL.
        this.errorType = resolveErrorType(null, statusCode);
    }

    /**
     * Constructs an instance of {@link AppConnectRetrofitError}.
     *
     * @param throwable valid {@link Throwable}
     */
    public AppConnectRetrofitError(Throwable throwable) {
        this.rawResponse = null;
        this.throwable = throwable;

        if (throwable != null) {
            // The throwable's message takes the place of a response body and may be null.
            this.errorBody = throwable.getMessage();
        } else {
            this.errorBody = null;
        }

        this.statusCode = -1;
        this.errorType = resolveErrorType(throwable, statusCode);
    }

    /**
     * @return error body of the received response.
     */
    public String getErrorBody() {
        return errorBody;
    }

    /**
     * @return type information of the error.
     */
    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * @return raw response that is received from network.
     */
    public Response getRawResponse() {
        return rawResponse;
    }

    /**
     * @return HTTP status code of the received response.
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @return throwable if any exception is thrown during request.
     */
    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = StringBuilderFactory.create("AppConnectRetrofitError");
        stringBuilder.append("{");
        stringBuilder.append("throwable=");
        stringBuilder.append(throwable);
        stringBuilder.append(", errorType=");
        stringBuilder.append(errorType);
        stringBuilder.append(", statusCode=");
        stringBuilder.append(statusCode);
        stringBuilder.append(", errorBody='");
        stringBuilder.append(errorBody);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Resolves error body.
     *
     * @param responseBody Response body
     * @return error body
     */
    private static String readErrorBody(ResponseBody responseBody) {
        if (responseBody == null) {
            // A response without an error body gives an empty string. A null response leaves
            // errorBody null.
            return "";
        }

        try {
            return responseBody.string();
        } catch (IOException e) {
            // A read failure is recorded as text in the body instead of being thrown.
            return StringBuilderFactory.create("Unable to resolve response body. Cause = ").append(e.getMessage())
                    .toString();
        }
    }

    /**
     * Returns type of error for given httpStatusCode.
     *
     * @param throwable throwable object
     * @param statusCode HTTP statusCode, -1 when there is no response
     * @return error type
     */
    private static ErrorType resolveErrorType(Throwable throwable,
                                              int statusCode) {
        // The HTTP status is checked before the throwable. Examples: 503 gives SERVER_ERROR, 403
        // gives AUTH_FAILURE, and 404 gives CLIENT_ERROR.
        if (statusCode >= 500
                && statusCode < 600) {
            return ErrorType.SERVER_ERROR;
        } else if (statusCode == 401
                || statusCode == 403) {
            // 401 and 403 are tested before the 400–499 range. If that range came first, they
            // would be reported as CLIENT_ERROR.
            return ErrorType.AUTH_FAILURE;
        } else if (statusCode >= 400
                && statusCode < 500) {
            return ErrorType.CLIENT_ERROR;
        } else if (throwable instanceof SSLHandshakeException) {
            // SSLHandshakeException and UnknownHostException are IOException subclasses, so their
            // checks must stay above the generic IOException branches.
            return ErrorType.SSL_HANDSHAKE;
        } else if (throwable instanceof TimeoutException) {
            // This is the java.util.concurrent TimeoutException. A socket timeout is an
            // IOException and falls through to the branches below.
            return ErrorType.TIME_OUT;
        } else if (throwable instanceof UnknownHostException) {
            return ErrorType.CONNECTION;
        } else if (throwable instanceof IOException
                && statusCode == -1) {
            // The throwable constructor always sets -1, so any other IOException from that path
            // becomes CONNECTION.
            return ErrorType.CONNECTION;
        } else if (throwable instanceof IOException) {
            return ErrorType.NETWORK_ERROR;
        } else {
            return ErrorType.GENERAL;
        }
    }
}
