package com.ralnoro.mkt.mobile.sdk.server;

import com.ralnoro.mkt.mobile.sdk.domain.ErrorData;

/**
 * A failed call to the collector's server. The error data holds the HTTP status code (0 when the
 * call failed before any answer) and the server's message.
 */
public class MidtierServicesException extends Exception {

    private final ErrorData errorData;

    private String url;

    public MidtierServicesException(ErrorData errorData) {
        super(errorData != null ? errorData.getMessage() : null);
        this.errorData = errorData != null ? errorData : new ErrorData();
    }

    public MidtierServicesException(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.errorData = new ErrorData();
        this.errorData.setMessage(getMessage());
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
