package com.ralnoro.mkt.mobile.sdk.domain;

/**
 * What a failed server call reports: the HTTP status code (or the SDK's own negative code), a
 * message and a detailed message.
 */
public class ErrorData {

    private int code;
    private String message;
    private String detailedMessage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public void setDetailedMessage(String detailedMessage) {
        this.detailedMessage = detailedMessage;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
