package pelriren.masterpass.results;

/**
 * Result of a completed registration: the reference number and the new session token.
 */
public class CompleteRegisterResult {
    private String refNo;
    private String token;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
