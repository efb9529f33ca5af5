package pelriren.masterpass.results;

/**
 * Result of a purchase with a stored card: the reference number and the purchase token the merchant
 * sends on to complete the payment.
 */
public class PurchaseResult {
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
