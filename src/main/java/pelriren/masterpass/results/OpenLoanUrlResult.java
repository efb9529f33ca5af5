package pelriren.masterpass.results;

/**
 * Result of a loan page opened in the web view: the reference number and the page address.
 */
public class OpenLoanUrlResult {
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
