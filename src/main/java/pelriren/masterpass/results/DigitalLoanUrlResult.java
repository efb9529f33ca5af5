package pelriren.masterpass.results;

/**
 * Result of the digital loan request: the loan page address (as the service's UrlLoan object
 * text).
 */
public class DigitalLoanUrlResult {
    private String refNo;
    private String url;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
