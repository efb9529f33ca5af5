// Stand-in for the renamed service-error base class (dl.BaseServiceException) of the app's core
// library, which the app's core/exception classes extend: an exception with an optional error
// code, a message and an optional cause.
package dl;

public class BaseServiceException extends RuntimeException {

    private final String errorCode;

    public BaseServiceException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
