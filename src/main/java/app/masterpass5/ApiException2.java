/*
 * Checked exception that keeps a numeric error code, message and cause in its own fields;
 * constructors without a code use 1105.
 */
package app.masterpass5;

public class ApiException2 extends Exception {

    public String message;
    public Throwable cause;
    public int errorCode;

    public ApiException2(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public ApiException2(int errorCode, String message, int codeOrSize) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public ApiException2(String message) {
        super(message);
        this.errorCode = 1105;
        this.message = message;
    }

    public ApiException2(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = 1105;
        this.cause = cause;
        this.message = message;
    }

    /**
     * Returns the stored field, so it is null unless the message-and-cause constructor was used.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
