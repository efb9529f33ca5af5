package com.valranix.appconnect.sdk.network.error;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Response;

/**
 * Describes a failed call built either from a raw response (status code and error body) or from a
 * throwable (status code always -1).
 */
public final class AppConnectNetworkConnectionError {

    private final String errorBody;
    private final ErrorType errorType;
    private final Throwable throwable;
    private final int statusCode;
    private final Response rawResponse;

    public AppConnectNetworkConnectionError(final Response rawResponse) {
        this.rawResponse = rawResponse;
        this.throwable = null;

        // errorBody ends up null without a response, "" when the response has no error body, and
        // otherwise the body text or a message about why reading it failed.
        String tempErrorBody = null;
        if (rawResponse != null) {
            final ResponseBody errorBodyInput = rawResponse.errorBody();
            if (errorBodyInput == null) {
                tempErrorBody = "";
            } else {
                try {
                    // string() consumes the body. It is read once here, so later reads of the raw
                    // response's error body may find it empty.
                    tempErrorBody = errorBodyInput.string();
                } catch (IOException ex) {
                    tempErrorBody = "Unable to resolve response body. Cause = " + ex.getMessage();
                }
            }
        }
        this.errorBody = tempErrorBody;
        this.statusCode = rawResponse != null ? rawResponse.code() : -1;
        // There is no throwable, so only the status rules apply. Codes outside 400 to 599, and -1,
        // give GENERAL.
        this.errorType = resolveErrorType(null, statusCode);
    }

    public AppConnectNetworkConnectionError(final Throwable throwable) {
        this.rawResponse = null;
        this.throwable = throwable;
        // Holds the throwable's message, which may be null.
        this.errorBody = throwable != null ? throwable.getMessage() : null;
        this.statusCode = -1;
        this.errorType = resolveErrorType(throwable, statusCode);
    }

    /**
     * Order matters: status codes are checked before throwable types, and 401, 403 and 413 come
     * before the 4xx range so they keep their own types. For example, 404 gives CLIENT_ERROR, 413
     * gives CONTENT_TOO_LARGE and 503 gives SERVER_ERROR.
     */
    private static ErrorType resolveErrorType(final Throwable throwable, int statusCode) {
        if (statusCode >= 500 && statusCode < 600) {
            return ErrorType.SERVER_ERROR;
        }

        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            return ErrorType.AUTH_FAILURE;
        }

        if (statusCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
            return ErrorType.CONTENT_TOO_LARGE;
        }

        if (statusCode >= 400 && statusCode < 500) {
            return ErrorType.CLIENT_ERROR;
        }

        if (throwable instanceof SSLHandshakeException) {
            return ErrorType.SSL_HANDSHAKE;
        }

        // This is java.util.concurrent.TimeoutException. SocketTimeoutException is an IOException,
        // so with status -1 it falls through to CONNECTION.
        if (throwable instanceof TimeoutException) {
            return ErrorType.TIME_OUT;
        }

        if (throwable instanceof UnknownHostException) {
            return ErrorType.CONNECTION;
        }

        // The throwable constructor always passes -1, so any other IOException from it ends here.
        if (throwable instanceof IOException && statusCode == -1) {
            return ErrorType.CONNECTION;
        }

        if (throwable instanceof IOException) {
            return ErrorType.NETWORK_ERROR;
        }

        return ErrorType.GENERAL;
    }

    /**
     * Returns body that provided by network response. If the response has no error body, method will return empty string.
     *
     * @return Body that provided by network response.
     */
    public String getErrorBody() {
        return errorBody;
    }

    /**
     * Returns abstract Type of related error.
     *
     * @return Abstract Type of related error.
     */
    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * Returns raw response of network call. Simply it holds status code, message and response body.
     *
     * @return Raw response of network call.
     */
    public Response getRawResponse() {
        return rawResponse;
    }

    /**
     * Returns the HTTP status code provided by the response. If the status code does not exist, method returns -1.
     *
     * @return Status code provided from response.
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the throwable object that is related with occurred error.
     *
     * @return Throwable object that is related with occurred error.
     */
    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "AppConnectNetworkConnectionError{" +
                "throwable=" + throwable +
                ", errorType=" + errorType +
                ", statusCode=" + statusCode +
                ", errorBody='" + errorBody + '\'' +
                '}';
    }

    public enum ErrorType {
        /**
         * Represents the ssl handshake error type.
         */
        SSL_HANDSHAKE("SSL HANDSHAKE ERROR"),

        /**
         * Represents the time out error type.
         */
        TIME_OUT("TIME OUT"),

        /**
         * Represents the connection error type.
         */
        CONNECTION("CONNECTION ERROR"),

        /**
         * These descriptions match the constant names.
         */
        AUTH_FAILURE("AUTH_FAILURE"),

        CONTENT_TOO_LARGE("CONTENT_TOO_LARGE"),

        CLIENT_ERROR("CLIENT_ERROR"),

        NETWORK_ERROR("NETWORK_ERROR"),

        SERVER_ERROR("SERVER_ERROR"),

        GENERAL("GENERAL");

        private final String description;

        ErrorType(String description) {
            this.description = description;
        }

        /**
         * Returns the String description of the {@link ErrorType}
         *
         * @return The String description of the {@link ErrorType}
         */
        public String getDescription() {
            return description;
        }
    }
}
