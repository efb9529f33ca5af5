/*
 * Carries a numeric error code alongside the usual message and cause of a document reader
 * exception, building on RegulaException through constructors that each pass their arguments
 * straight to the matching superclass constructor. The codes are int constants on the class,
 * marked by a source-retained annotation, with small values for setup, database and license
 * failures and larger values for online processing, state, input, background and Bluetooth errors.
 * getMessage replaces the stored message with fixed text for three codes and otherwise defers to
 * the superclass.
 */
package com.ralnevio.documentreader.api.errors;

import android.annotation.SuppressLint;

import com.ralnevio.common.exception.RegulaException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * DocumentReader exception.
 * <p>
 * Thrown if any error occurred.
 */
public class DocumentReaderException extends RegulaException {

    /**
     * Takes no code; which code the superclass then holds is decided by RegulaException, not here.
     */
    public DocumentReaderException() {
        super();
    }

    /**
     * The annotation documents that errorCode should be one of the constants below; the int is not
     * checked here before being forwarded.
     */
    public DocumentReaderException(@DocumentReaderErrorCodes int errorCode) {
        super(errorCode);
    }

    /**
     * For the three codes that getMessage maps to fixed text, the message given here is never
     * returned by getMessage: INVALID_TCC_PARAMS with "x" still yields "Failed to set TCC params".
     */
    public DocumentReaderException(@DocumentReaderErrorCodes int errorCode, String message) {
        super(errorCode, message);
    }

    public DocumentReaderException(String message) {
        super(message);
    }

    /**
     * Keeps the cause as well as the message, so a lower-level failure can be wrapped without
     * losing it.
     */
    public DocumentReaderException(String message, Throwable error) {
        super(message, error);
    }

    public DocumentReaderException(Throwable error) {
        super(error);
    }

    /**
     * Narrows the return to the error code annotation; the superclass returns a plain int, so the
     * WrongConstant lint warning is suppressed for passing it on as an annotated value.
     */
    @Override
    @SuppressLint("WrongConstant")
    @DocumentReaderErrorCodes
    public int getErrorCode() {
        return super.getErrorCode();
    }

    @Override
    public String getMessage() {
        // Reads the errorCode field inherited from the superclass, so a code of 40, 24 or 601
        // always wins over any message given to a constructor.
        switch (errorCode) {
            case CANNOT_USE_CAMERA_IN_SCENARIO:
                return "The chosen camera cannot be used in this scenario";
            case INVALID_TCC_PARAMS:
                return "Failed to set TCC params";
            case FEATURE_BLUETOOTH_LE_NOT_SUPPORTED:
                return "Device doesn't have BLE support";
        }
        // Any other code, including 0, falls through to the superclass message, which may be the
        // one passed in or whatever RegulaException builds.
        return super.getMessage();
    }

    /**
     * @exclude
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DocumentReaderErrorCodes {
    }

    /**
     * @exclude
     */
    public static final int INITIALIZATION_CORE_ABSENT = 0;

    /**
     * @exclude
     */
    public static final int INITIALIZATION_FAILED = 1;

    /**
     * @exclude
     */
    public static final int INCORRECT_SCENARIO = 2;

    /**
     * @exclude
     */
    public static final int NO_RESULT = 3;

    /**
     * @exclude
     */
    public static final int REMOVE_DATABASE = 4;

    /**
     * @exclude
     */
    public static final int FETCHING_DATABASE = 5;

    /**
     * @exclude
     */
    public static final int DB_ID_NOT_FOUND = 6;

    /**
     * @exclude
     */
    public static final int DB_DESCRIPTION_NOT_FOUND = 7;

    /**
     * @exclude
     */
    public static final int SAVE_DB = 8;

    /**
     * @exclude
     */
    public static final int DOWNLOAD_DB_INCORRECT_CHECKSUM = 9;

    /**
     * @exclude
     */
    public static final int DB_DOWNLOAD = 10;

    /**
     * @exclude
     */
    public static final int LICENSE_ABSENT_OR_CORRUPTED = 13;

    /**
     * @exclude
     */
    public static final int LICENSE_INVALID_DATE = 14;

    /**
     * @exclude
     */
    public static final int LICENSE_INVALID_VERSION = 15;

    /**
     * @exclude
     */
    public static final int LICENSE_INVALID_DEVICE_ID = 16;

    /**
     * @exclude
     */
    public static final int LICENSE_INVALID_SYSTEM_OR_APP_ID = 17;

    /**
     * @exclude
     */
    public static final int LICENSE_NO_CAPABILITIES = 18;

    /**
     * @exclude
     */
    public static final int LICENSE_NO_AUTHENTICITY = 19;

    /**
     * @exclude
     */
    public static final int RECORD_PROCESS_INVALID_OUTPUT_URL = 20;

    /**
     * @exclude
     */
    public static final int LICENSE_ONLINE_ERROR = 21;

    /**
     * @exclude
     */
    public static final int LICENSE_NO_DATABASE = 22;

    /**
     * @exclude
     */
    public static final int LICENSE_DATABASE_INCORRECT = 23;

    /**
     * @exclude
     */
    public static final int INVALID_TCC_PARAMS = 24;

    /**
     * @exclude
     */
    public static final int RFID_IN_PROGRESS = 25;

    /**
     * @exclude
     */
    public static final int START_BACKEND_PROCESSING = 26;

    /**
     * @exclude
     */
    public static final int ADD_DATA_TO_PACKAGE = 27;

    /**
     * @exclude
     */
    public static final int FINALIZE_FAILED = 28;

    /**
     * @exclude
     */
    public static final int CAMERA_NO_PERMISSION = 29;

    /**
     * @exclude
     */
    public static final int CAMERA_NOT_AVAILABLE = 30;

    /**
     * @exclude
     */
    public static final int CANNOT_USE_CAMERA_IN_SCENARIO = 40;

    /**
     * @exclude
     */
    public static final int BACKEND_ONLINE_PROCESSING = 303;

    /**
     * @exclude
     */
    public static final int NATIVE_JAVA_EXCEPTION = 1000;

    /**
     * @exclude
     */
    public static final int STATE_EXCEPTION = 500;

    /**
     * @exclude
     */
    public static final int WRONG_INPUT = 400;

    /**
     * @exclude
     */
    public static final int ONLINE_PROCESSING_WRONG_INPUT = 800;

    /**
     * @exclude
     */
    public static final int APP_BACKGROUND = 700;

    /**
     * @exclude
     */
    public static final int BLE_EXCEPTION = 600;

    /**
     * @exclude
     */
    public static final int FEATURE_BLUETOOTH_LE_NOT_SUPPORTED = 601;
}
