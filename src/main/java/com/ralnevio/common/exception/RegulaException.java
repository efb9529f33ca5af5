package com.ralnevio.common.exception;

/**
 * The SDKs' error: a message, its cause and an error code (0 when none was given).
 */
public class RegulaException extends Exception {
    protected int errorCode;

    public RegulaException() {
        super();
    }

    public RegulaException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public RegulaException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public RegulaException(String message) {
        super(message);
    }

    public RegulaException(String message, Throwable error) {
        super(message, error);
    }

    public RegulaException(Throwable error) {
        super(error);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
