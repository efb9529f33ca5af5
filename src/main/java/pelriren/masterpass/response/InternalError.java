package pelriren.masterpass.response;

/**
 * An error raised on the device before or instead of an answer from the service: one of the
 * InternalErrorCodes names and its description.
 */
public class InternalError {
    private String errorCode;
    private String errorDesc;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
