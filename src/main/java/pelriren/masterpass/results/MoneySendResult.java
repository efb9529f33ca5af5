package pelriren.masterpass.results;

/**
 * Result of a money transfer: the reference number and the transaction token.
 */
public class MoneySendResult {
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
