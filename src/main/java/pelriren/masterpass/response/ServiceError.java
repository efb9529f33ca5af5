package pelriren.masterpass.response;

/**
 * An answer the service gave as a fault, with the bank's 3-D Secure status (mdStatus) and message
 * when it came from the 3-D Secure page.
 */
public class ServiceError extends ServiceResult {
    private String internalRespCode;
    private String internalRespDesc;
    private String mdStatus;
    private String mdErrorMsg;

    public String getInternalRespCode() {
        return internalRespCode;
    }

    public void setInternalRespCode(String internalRespCode) {
        this.internalRespCode = internalRespCode;
    }

    public String getInternalRespDesc() {
        return internalRespDesc;
    }

    public void setInternalRespDesc(String internalRespDesc) {
        this.internalRespDesc = internalRespDesc;
    }

    public String getMdStatus() {
        return mdStatus;
    }

    public void setMdStatus(String mdStatus) {
        this.mdStatus = mdStatus;
    }

    public String getMdErrorMsg() {
        return mdErrorMsg;
    }

    public void setMdErrorMsg(String mdErrorMsg) {
        this.mdErrorMsg = mdErrorMsg;
    }

    /**
     * True when the bank's 3-D Secure status reports the card holder as authenticated ("1"), so
     * the fault page still stands for a validated transaction.
     */
    public boolean getSuccess() {
        return "1".equals(mdStatus);
    }

    /**
     * The bank's 3-D Secure message when it sent one, else the service's response description.
     */
    @Override
    public String getMdMsg() {
        return mdErrorMsg != null && !mdErrorMsg.isEmpty() ? mdErrorMsg : getResponseDesc();
    }
}
